/*
 * Fills a QuickInspectFragment.TyreViewHolder with the views of one inflated axle row. The
 * constructor looks up each id in the source view, checks the view's type and stores it in the
 * matching holder field, and unbind leaves the holder untouched. The holder's constructor reaches
 * this class through ButterKnife.bind, which loads the binding class named after the target class
 * with the _ViewBinding suffix. This class's name and package must therefore keep matching the
 * nested holder class. All lookups run once, in order, before the fragment reads any holder field.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

/**
 * Implements ButterKnife's Unbinder, the type that ButterKnife.bind returns to its caller. The
 * holder's constructor does not keep that returned value.
 */
public class QuickInspectFragment$TyreViewHolder_ViewBinding implements Unbinder {
  /**
   * source is the root of one inflated item_axle view. Each Utils.findRequiredViewAsType call
   * searches source's tree for the id and casts the match to the given class. A missing id, or a
   * view of another class, throws IllegalStateException naming the field from the quoted
   * description, and that exception escapes the holder's constructor. The fragment hides the
   * unused axle variants with setVisibility rather than removing them, so every id below must stay
   * in that layout even for rows that never show it.
   */
  public QuickInspectFragment$TyreViewHolder_ViewBinding(QuickInspectFragment.TyreViewHolder target,
      View source) {
    // Labels for the six positions of the two-tyre and four-tyre axle variants. The fragment
    // writes position codes into them and attaches the click listeners that open the depth popup:
    // tyre1 and tyre2 serve two-tyre axles, and tyre3 to tyre6 serve four-tyre axles.
    target.tyre1 = Utils.findRequiredViewAsType(source, R.id.tyre_1, "field 'tyre1'", TextView.class);
    target.tyre2 = Utils.findRequiredViewAsType(source, R.id.tyre_2, "field 'tyre2'", TextView.class);
    target.tyre3 = Utils.findRequiredViewAsType(source, R.id.tyre_3, "field 'tyre3'", TextView.class);
    target.tyre4 = Utils.findRequiredViewAsType(source, R.id.tyre_4, "field 'tyre4'", TextView.class);
    target.tyre5 = Utils.findRequiredViewAsType(source, R.id.tyre_5, "field 'tyre5'", TextView.class);
    target.tyre6 = Utils.findRequiredViewAsType(source, R.id.tyre_6, "field 'tyre6'", TextView.class);
    // Depth labels for the same six positions, one beside each tyre label, bound by the ids the
    // holder's annotations name.
    target.depthText = Utils.findRequiredViewAsType(source, R.id.depth_text, "field 'depthText'", TextView.class);
    target.depthText2 = Utils.findRequiredViewAsType(source, R.id.depth_text_2, "field 'depthText2'", TextView.class);
    target.depthText3 = Utils.findRequiredViewAsType(source, R.id.depth_text_3, "field 'depthText3'", TextView.class);
    target.depthText4 = Utils.findRequiredViewAsType(source, R.id.depth_text_4, "field 'depthText4'", TextView.class);
    target.depthText5 = Utils.findRequiredViewAsType(source, R.id.depth_text_5, "field 'depthText5'", TextView.class);
    target.depthText6 = Utils.findRequiredViewAsType(source, R.id.depth_text_6, "field 'depthText6'", TextView.class);
    // Containers around the six tyre labels. On a steering axle the fragment tilts tireLayout1 and
    // tireLayout2 of a two-tyre axle, or tireLayout3 to tireLayout6 of a four-tyre axle, by
    // setting rotation on these containers.
    target.tireLayout1 = Utils.findRequiredViewAsType(source, R.id.tire_layout_1, "field 'tireLayout1'", RelativeLayout.class);
    target.tireLayout2 = Utils.findRequiredViewAsType(source, R.id.tire_layout_2, "field 'tireLayout2'", RelativeLayout.class);
    target.tireLayout3 = Utils.findRequiredViewAsType(source, R.id.tire_layout_3, "field 'tireLayout3'", RelativeLayout.class);
    target.tireLayout4 = Utils.findRequiredViewAsType(source, R.id.tire_layout_4, "field 'tireLayout4'", RelativeLayout.class);
    target.tireLayout5 = Utils.findRequiredViewAsType(source, R.id.tire_layout_5, "field 'tireLayout5'", RelativeLayout.class);
    target.tireLayout6 = Utils.findRequiredViewAsType(source, R.id.tire_layout_6, "field 'tireLayout6'", RelativeLayout.class);
    // Rows holding one position's pressure, temperature and battery readings. The fragment sets a
    // row INVISIBLE when no tyre is mounted at that position, or when the mounted tyre has no
    // sensor id, so the row keeps its space in the layout.
    target.tyre1Psi = Utils.findRequiredViewAsType(source, R.id.tyre1_psi, "field 'tyre1Psi'", LinearLayout.class);
    target.tyre2Psi = Utils.findRequiredViewAsType(source, R.id.tyre2_psi, "field 'tyre2Psi'", LinearLayout.class);
    target.tyre3Psi = Utils.findRequiredViewAsType(source, R.id.tyre3_psi, "field 'tyre3Psi'", LinearLayout.class);
    target.tyre4Psi = Utils.findRequiredViewAsType(source, R.id.tyre4_psi, "field 'tyre4Psi'", LinearLayout.class);
    target.tyre5Psi = Utils.findRequiredViewAsType(source, R.id.tyre5_psi, "field 'tyre5Psi'", LinearLayout.class);
    target.tyre6Psi = Utils.findRequiredViewAsType(source, R.id.tyre6_psi, "field 'tyre6Psi'", LinearLayout.class);
    // Reading row of the single-tyre variant. The fragment passes it to displayTpms together with
    // the three tyreSpare text views bound further down.
    target.tyreSparePsi = Utils.findRequiredViewAsType(source, R.id.tyreSpare_psi, "field 'tyreSparePsi'", LinearLayout.class);
    // Temperature, inflation and battery text for each position, in groups of three. The fragment
    // passes each group to displayTpms with the matching psi row, so tyreNTemperature,
    // tyreNInflation and tyreNBattery must sit in the same position N as tyreNPsi.
    target.tyre1Temperature = Utils.findRequiredViewAsType(source, R.id.tyre1_temperature, "field 'tyre1Temperature'", TextView.class);
    target.tyre1Inflation = Utils.findRequiredViewAsType(source, R.id.tyre1_inflation, "field 'tyre1Inflation'", TextView.class);
    target.tyre1Battery = Utils.findRequiredViewAsType(source, R.id.tyre1_battery, "field 'tyre1Battery'", TextView.class);
    target.tyre2Temperature = Utils.findRequiredViewAsType(source, R.id.tyre2_temperature, "field 'tyre2Temperature'", TextView.class);
    target.tyre2Inflation = Utils.findRequiredViewAsType(source, R.id.tyre2_inflation, "field 'tyre2Inflation'", TextView.class);
    target.tyre2Battery = Utils.findRequiredViewAsType(source, R.id.tyre2_battery, "field 'tyre2Battery'", TextView.class);
    target.tyre3Temperature = Utils.findRequiredViewAsType(source, R.id.tyre3_temperature, "field 'tyre3Temperature'", TextView.class);
    target.tyre3Inflation = Utils.findRequiredViewAsType(source, R.id.tyre3_inflation, "field 'tyre3Inflation'", TextView.class);
    target.tyre3Battery = Utils.findRequiredViewAsType(source, R.id.tyre3_battery, "field 'tyre3Battery'", TextView.class);
    target.tyre4Temperature = Utils.findRequiredViewAsType(source, R.id.tyre4_temperature, "field 'tyre4Temperature'", TextView.class);
    target.tyre4Inflation = Utils.findRequiredViewAsType(source, R.id.tyre4_inflation, "field 'tyre4Inflation'", TextView.class);
    target.tyre4Battery = Utils.findRequiredViewAsType(source, R.id.tyre4_battery, "field 'tyre4Battery'", TextView.class);
    target.tyre5Temperature = Utils.findRequiredViewAsType(source, R.id.tyre5_temperature, "field 'tyre5Temperature'", TextView.class);
    target.tyre5Inflation = Utils.findRequiredViewAsType(source, R.id.tyre5_inflation, "field 'tyre5Inflation'", TextView.class);
    target.tyre5Battery = Utils.findRequiredViewAsType(source, R.id.tyre5_battery, "field 'tyre5Battery'", TextView.class);
    target.tyre6Temperature = Utils.findRequiredViewAsType(source, R.id.tyre6_temperature, "field 'tyre6Temperature'", TextView.class);
    target.tyre6Inflation = Utils.findRequiredViewAsType(source, R.id.tyre6_inflation, "field 'tyre6Inflation'", TextView.class);
    target.tyre6Battery = Utils.findRequiredViewAsType(source, R.id.tyre6_battery, "field 'tyre6Battery'", TextView.class);
    target.tyreSpareTemperature = Utils.findRequiredViewAsType(source, R.id.tyreSpare_temperature, "field 'tyreSpareTemperature'", TextView.class);
    target.tyreSpareInflation = Utils.findRequiredViewAsType(source, R.id.tyreSpare_inflation, "field 'tyreSpareInflation'", TextView.class);
    target.tyreSpareBattery = Utils.findRequiredViewAsType(source, R.id.tyreSpare_battery, "field 'tyreSpareBattery'", TextView.class);
    // Container for the eight-tyre variant. The fragment toggles that variant's visibility through
    // the id eightTireAxle, not through this field.
    target.eightTireLayout = Utils.findRequiredViewAsType(source, R.id.eightTireLayout, "field 'eightTireLayout'", RelativeLayout.class);
    // Eight trailer positions, each bound as a container, a label and a depth text. The labels
    // receive the axle number plus a position code and a click listener that opens the depth
    // popup. These positions get no pressure rows.
    target.trailerTireLayout1 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout1, "field 'trailerTireLayout1'", RelativeLayout.class);
    target.trailerTire1 = Utils.findRequiredViewAsType(source, R.id.trailerTire1, "field 'trailerTire1'", TextView.class);
    target.trailerDepthText1 = Utils.findRequiredViewAsType(source, R.id.trailer_depth_text1, "field 'trailerDepthText1'", TextView.class);
    target.trailerTireLayout2 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout2, "field 'trailerTireLayout2'", RelativeLayout.class);
    target.trailerTire2 = Utils.findRequiredViewAsType(source, R.id.trailerTire2, "field 'trailerTire2'", TextView.class);
    target.trailerDepthText2 = Utils.findRequiredViewAsType(source, R.id.trailer_depth_text2, "field 'trailerDepthText2'", TextView.class);
    target.trailerTireLayout3 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout3, "field 'trailerTireLayout3'", RelativeLayout.class);
    target.trailerTire3 = Utils.findRequiredViewAsType(source, R.id.trailerTire3, "field 'trailerTire3'", TextView.class);
    target.trailerDepthText3 = Utils.findRequiredViewAsType(source, R.id.trailer_depth_text3, "field 'trailerDepthText3'", TextView.class);
    target.trailerTireLayout4 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout4, "field 'trailerTireLayout4'", RelativeLayout.class);
    target.trailerTire4 = Utils.findRequiredViewAsType(source, R.id.trailerTire4, "field 'trailerTire4'", TextView.class);
    target.trailerDepthText4 = Utils.findRequiredViewAsType(source, R.id.trailer_depth_text4, "field 'trailerDepthText4'", TextView.class);
    // Swap icon inside the eight-tyre group. The fragment hides the matching img_swap3 and
    // img_swap4 views through findViewById on the row view.
    target.imgSwap2 = Utils.findRequiredViewAsType(source, R.id.img_swap2, "field 'imgSwap2'", ImageView.class);
    target.trailerTireLayout5 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout5, "field 'trailerTireLayout5'", RelativeLayout.class);
    target.trailerTire5 = Utils.findRequiredViewAsType(source, R.id.trailerTire5, "field 'trailerTire5'", TextView.class);
    target.trailerDepthText5 = Utils.findRequiredViewAsType(source, R.id.trailer_depth_text5, "field 'trailerDepthText5'", TextView.class);
    target.trailerTireLayout6 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout6, "field 'trailerTireLayout6'", RelativeLayout.class);
    target.trailerTire6 = Utils.findRequiredViewAsType(source, R.id.trailerTire6, "field 'trailerTire6'", TextView.class);
    target.trailerDepthText6 = Utils.findRequiredViewAsType(source, R.id.trailer_depth_text6, "field 'trailerDepthText6'", TextView.class);
    target.trailerTireLayout7 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout7, "field 'trailerTireLayout7'", RelativeLayout.class);
    target.trailerTire7 = Utils.findRequiredViewAsType(source, R.id.trailerTire7, "field 'trailerTire7'", TextView.class);
    target.trailerDepthText7 = Utils.findRequiredViewAsType(source, R.id.trailer_depth_text7, "field 'trailerDepthText7'", TextView.class);
    target.trailerTireLayout8 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout8, "field 'trailerTireLayout8'", RelativeLayout.class);
    target.trailerTire8 = Utils.findRequiredViewAsType(source, R.id.trailerTire8, "field 'trailerTire8'", TextView.class);
    target.trailerDepthText8 = Utils.findRequiredViewAsType(source, R.id.trailer_depth_text8, "field 'trailerDepthText8'", TextView.class);
    target.imgSwap3 = Utils.findRequiredViewAsType(source, R.id.img_swap3, "field 'imgSwap3'", ImageView.class);
    // Container for the ten-tyre variant, which the fragment shows through the id tenTireAxle.
    target.tenTireLayout = Utils.findRequiredViewAsType(source, R.id.tenTireLayout, "field 'tenTireLayout'", RelativeLayout.class);
    // Ten positions of the ten-tyre variant, bound as the same container, label and depth triples
    // as the eight-tyre ones. mtrailerTire1 to mtrailerTire10 take, in order, position entries 0
    // to 9 of the axle config.
    target.mtrailerTireLayout1 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout1, "field 'mtrailerTireLayout1'", RelativeLayout.class);
    target.mtrailerTire1 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire1, "field 'mtrailerTire1'", TextView.class);
    target.mtrailerDepthText1 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depth_text1, "field 'mtrailerDepthText1'", TextView.class);
    target.mtrailerTireLayout2 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout2, "field 'mtrailerTireLayout2'", RelativeLayout.class);
    target.mtrailerTire2 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire2, "field 'mtrailerTire2'", TextView.class);
    target.mtrailerDepthText2 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depth_text2, "field 'mtrailerDepthText2'", TextView.class);
    target.mtrailerTireLayout3 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout3, "field 'mtrailerTireLayout3'", RelativeLayout.class);
    target.mtrailerTire3 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire3, "field 'mtrailerTire3'", TextView.class);
    target.mtrailerDepthText3 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depth_text3, "field 'mtrailerDepthText3'", TextView.class);
    target.mtrailerTireLayout4 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout4, "field 'mtrailerTireLayout4'", RelativeLayout.class);
    target.mtrailerTire4 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire4, "field 'mtrailerTire4'", TextView.class);
    target.mtrailerDepthText4 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depth_text4, "field 'mtrailerDepthText4'", TextView.class);
    target.mtrailerTireLayout5 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout5, "field 'mtrailerTireLayout5'", RelativeLayout.class);
    target.mtrailerTire5 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire5, "field 'mtrailerTire5'", TextView.class);
    target.mtrailerDepthText5 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depth_text5, "field 'mtrailerDepthText5'", TextView.class);
    target.mtrailerTireLayout6 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout6, "field 'mtrailerTireLayout6'", RelativeLayout.class);
    target.mtrailerTire6 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire6, "field 'mtrailerTire6'", TextView.class);
    target.mtrailerDepthText6 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depth_text6, "field 'mtrailerDepthText6'", TextView.class);
    target.mtrailerTireLayout7 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout7, "field 'mtrailerTireLayout7'", RelativeLayout.class);
    target.mtrailerTire7 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire7, "field 'mtrailerTire7'", TextView.class);
    target.mtrailerDepthText7 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depth_text7, "field 'mtrailerDepthText7'", TextView.class);
    target.mtrailerTireLayout8 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout8, "field 'mtrailerTireLayout8'", RelativeLayout.class);
    target.mtrailerTire8 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire8, "field 'mtrailerTire8'", TextView.class);
    target.mtrailerDepthText8 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depth_text8, "field 'mtrailerDepthText8'", TextView.class);
    target.mtrailerTireLayout9 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout9, "field 'mtrailerTireLayout9'", RelativeLayout.class);
    target.mtrailerTire9 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire9, "field 'mtrailerTire9'", TextView.class);
    target.mtrailerDepthText9 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depth_text9, "field 'mtrailerDepthText9'", TextView.class);
    target.mtrailerTireLayout10 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout10, "field 'mtrailerTireLayout10'", RelativeLayout.class);
    target.mtrailerTire10 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire10, "field 'mtrailerTire10'", TextView.class);
    target.mtrailerDepthText10 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depth_text10, "field 'mtrailerDepthText10'", TextView.class);
    target.imgSwap4 = Utils.findRequiredViewAsType(source, R.id.img_swap4, "field 'imgSwap4'", ImageView.class);
    // Two-spare variant. The fragment makes it visible for an axle named Spare Wheel and fills
    // spare1 and spare2 from position entries 0 and 1.
    target.twoSpareAxle = Utils.findRequiredViewAsType(source, R.id.twoSpareAxle, "field 'twoSpareAxle'", LinearLayout.class);
    target.spareLayout1 = Utils.findRequiredViewAsType(source, R.id.spareLayout1, "field 'spareLayout1'", RelativeLayout.class);
    target.spare1 = Utils.findRequiredViewAsType(source, R.id.spare_1, "field 'spare1'", TextView.class);
    // Reading row of the first spare, with its inflation, temperature and battery text.
    // displayTpms fills these only when the tyre mounted at that spare position carries a sensor
    // id.
    target.tyreSparePsi1 = Utils.findRequiredViewAsType(source, R.id.tyreSparePsi1, "field 'tyreSparePsi1'", LinearLayout.class);
    target.tyreSpareInflation1 = Utils.findRequiredViewAsType(source, R.id.tyreSpareInflation1, "field 'tyreSpareInflation1'", TextView.class);
    target.tyreSpareTemperature1 = Utils.findRequiredViewAsType(source, R.id.tyreSpareTemperature1, "field 'tyreSpareTemperature1'", TextView.class);
    target.tyreSpareBattery1 = Utils.findRequiredViewAsType(source, R.id.tyreSpareBattery1, "field 'tyreSpareBattery1'", TextView.class);
    // Second spare, mirroring the first. Its label text is the second position entry.
    target.spareLayout2 = Utils.findRequiredViewAsType(source, R.id.spareLayout2, "field 'spareLayout2'", RelativeLayout.class);
    target.spare2 = Utils.findRequiredViewAsType(source, R.id.spare_2, "field 'spare2'", TextView.class);
    target.tyreSparePsi2 = Utils.findRequiredViewAsType(source, R.id.tyreSparePsi2, "field 'tyreSparePsi2'", LinearLayout.class);
    target.tyreSpareInflation2 = Utils.findRequiredViewAsType(source, R.id.tyreSpareInflation2, "field 'tyreSpareInflation2'", TextView.class);
    target.tyreSpareTemperature2 = Utils.findRequiredViewAsType(source, R.id.tyreSpareTemperature2, "field 'tyreSpareTemperature2'", TextView.class);
    target.tyreSpareBattery2 = Utils.findRequiredViewAsType(source, R.id.tyreSpareBattery2, "field 'tyreSpareBattery2'", TextView.class);
  }

  /**
   * Required by Unbinder. The body changes nothing, so the holder keeps its view references for as
   * long as the holder itself is reachable.
   */
  @Override
  public void unbind() {
  }
}
