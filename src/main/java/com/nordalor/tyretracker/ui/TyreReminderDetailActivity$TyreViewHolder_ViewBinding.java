/*
 * Fills every view field of a TyreReminderDetailActivity.TyreViewHolder from one inflated
 * tyre_layout. ButterKnife.bind, called in the holder's constructor, finds this class from the
 * holder's class name and runs its constructor, which looks each id up under the source view and
 * casts it to the field's type. Every lookup is required, so a missing id or a view of another
 * type makes Utils.findRequiredViewAsType throw, naming the field from its description string.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

/**
 * Implements Unbinder so ButterKnife.bind can return it; the activity discards that return value.
 */
public class TyreReminderDetailActivity$TyreViewHolder_ViewBinding implements Unbinder {
  /**
   * Writes straight into the holder's package-visible fields; each lookup is independent, so their
   * order does not matter. The source is the root of one tyre_layout, so ids repeated elsewhere on
   * screen cannot collide.
   */
  public TyreReminderDetailActivity$TyreViewHolder_ViewBinding(
      TyreReminderDetailActivity.TyreViewHolder target, View source) {
    // tire1 and tire2 are labelled by the two-tyre branch, tire3 to tire6 by the four-tyre branch;
    // displayTyreConfig also reads the labels back from these views for TPMS lookups.
    target.tire1 = Utils.findRequiredViewAsType(source, R.id.tire_1, "field 'tire1'",
        TextView.class);
    target.tire2 = Utils.findRequiredViewAsType(source, R.id.tire_2, "field 'tire2'",
        TextView.class);
    target.tire3 = Utils.findRequiredViewAsType(source, R.id.tire_3, "field 'tire3'",
        TextView.class);
    target.tire4 = Utils.findRequiredViewAsType(source, R.id.tire_4, "field 'tire4'",
        TextView.class);
    target.tire5 = Utils.findRequiredViewAsType(source, R.id.tire_5, "field 'tire5'",
        TextView.class);
    target.tire6 = Utils.findRequiredViewAsType(source, R.id.tire_6, "field 'tire6'",
        TextView.class);
    // depthText and depthText2 take the two-tyre depths, depthText3 to depthText6 the four-tyre
    // ones, each filled from getTyreHistory or left empty.
    target.depthText = Utils.findRequiredViewAsType(source, R.id.depthText, "field 'depthText'",
        TextView.class);
    target.depthText2 = Utils.findRequiredViewAsType(source, R.id.depthText_2, "field 'depthText2'",
        TextView.class);
    target.depthText3 = Utils.findRequiredViewAsType(source, R.id.depthText_3, "field 'depthText3'",
        TextView.class);
    target.depthText4 = Utils.findRequiredViewAsType(source, R.id.depthText_4, "field 'depthText4'",
        TextView.class);
    target.depthText5 = Utils.findRequiredViewAsType(source, R.id.depthText_5, "field 'depthText5'",
        TextView.class);
    target.depthText6 = Utils.findRequiredViewAsType(source, R.id.depthText_6, "field 'depthText6'",
        TextView.class);
    // tireLayout1 and tireLayout2 are tilted by 5 degrees for a steer axle with two tyres,
    // tireLayout3 to tireLayout6 for one with four.
    target.tireLayout1 = Utils.findRequiredViewAsType(source, R.id.tire_layout1, "field 'tireLayout1'",
        RelativeLayout.class);
    target.tireLayout2 = Utils.findRequiredViewAsType(source, R.id.tire_layout2, "field 'tireLayout2'",
        RelativeLayout.class);
    target.tireLayout3 = Utils.findRequiredViewAsType(source, R.id.tire_layout3, "field 'tireLayout3'",
        RelativeLayout.class);
    target.tireLayout4 = Utils.findRequiredViewAsType(source, R.id.tire_layout4, "field 'tireLayout4'",
        RelativeLayout.class);
    target.tireLayout5 = Utils.findRequiredViewAsType(source, R.id.tire_layout5, "field 'tireLayout5'",
        RelativeLayout.class);
    target.tireLayout6 = Utils.findRequiredViewAsType(source, R.id.tire_layout6, "field 'tireLayout6'",
        RelativeLayout.class);
    // tyre1Psi and tyre2Psi belong to the two-tyre slots and tyre3Psi to tyre6Psi to the four-tyre
    // ones; displayTyreConfig collapses them when the reminder list is empty or a reminder does
    // not match.
    target.tyre1Psi = Utils.findRequiredViewAsType(source, R.id.tyre1Psi, "field 'tyre1Psi'",
        LinearLayout.class);
    target.tyre2Psi = Utils.findRequiredViewAsType(source, R.id.tyre2Psi, "field 'tyre2Psi'",
        LinearLayout.class);
    target.tyre3Psi = Utils.findRequiredViewAsType(source, R.id.tyre3Psi, "field 'tyre3Psi'",
        LinearLayout.class);
    target.tyre4Psi = Utils.findRequiredViewAsType(source, R.id.tyre4Psi, "field 'tyre4Psi'",
        LinearLayout.class);
    target.tyre5Psi = Utils.findRequiredViewAsType(source, R.id.tyre5Psi, "field 'tyre5Psi'",
        LinearLayout.class);
    target.tyre6Psi = Utils.findRequiredViewAsType(source, R.id.tyre6Psi, "field 'tyre6Psi'",
        LinearLayout.class);
    // The single spare's psi row; the activity also finds the same id directly on the inflated
    // view.
    target.tyreSparePsi = Utils.findRequiredViewAsType(source, R.id.tyreSparePsi, "field 'tyreSparePsi'",
        LinearLayout.class);
    // Temperature, inflation and battery texts per axle slot, written by displayTpms as "T:", "I:"
    // and "BP:" lines when a fitted tyre is found.
    target.tyre1Temperature = Utils.findRequiredViewAsType(source, R.id.tyre1Temperature, "field 'tyre1Temperature'",
        TextView.class);
    target.tyre1Inflation = Utils.findRequiredViewAsType(source, R.id.tyre1Inflation, "field 'tyre1Inflation'",
        TextView.class);
    target.tyre1Battery = Utils.findRequiredViewAsType(source, R.id.tyre1Battery, "field 'tyre1Battery'",
        TextView.class);
    target.tyre2Temperature = Utils.findRequiredViewAsType(source, R.id.tyre2Temperature, "field 'tyre2Temperature'",
        TextView.class);
    target.tyre2Inflation = Utils.findRequiredViewAsType(source, R.id.tyre2Inflation, "field 'tyre2Inflation'",
        TextView.class);
    target.tyre2Battery = Utils.findRequiredViewAsType(source, R.id.tyre2Battery, "field 'tyre2Battery'",
        TextView.class);
    target.tyre3Temperature = Utils.findRequiredViewAsType(source, R.id.tyre3Temperature, "field 'tyre3Temperature'",
        TextView.class);
    target.tyre3Inflation = Utils.findRequiredViewAsType(source, R.id.tyre3Inflation, "field 'tyre3Inflation'",
        TextView.class);
    target.tyre3Battery = Utils.findRequiredViewAsType(source, R.id.tyre3Battery, "field 'tyre3Battery'",
        TextView.class);
    target.tyre4Temperature = Utils.findRequiredViewAsType(source, R.id.tyre4Temperature, "field 'tyre4Temperature'",
        TextView.class);
    target.tyre4Inflation = Utils.findRequiredViewAsType(source, R.id.tyre4Inflation, "field 'tyre4Inflation'",
        TextView.class);
    target.tyre4Battery = Utils.findRequiredViewAsType(source, R.id.tyre4Battery, "field 'tyre4Battery'",
        TextView.class);
    target.tyre5Temperature = Utils.findRequiredViewAsType(source, R.id.tyre5Temperature, "field 'tyre5Temperature'",
        TextView.class);
    target.tyre5Inflation = Utils.findRequiredViewAsType(source, R.id.tyre5Inflation, "field 'tyre5Inflation'",
        TextView.class);
    target.tyre5Battery = Utils.findRequiredViewAsType(source, R.id.tyre5Battery, "field 'tyre5Battery'",
        TextView.class);
    target.tyre6Temperature = Utils.findRequiredViewAsType(source, R.id.tyre6Temperature, "field 'tyre6Temperature'",
        TextView.class);
    target.tyre6Inflation = Utils.findRequiredViewAsType(source, R.id.tyre6Inflation, "field 'tyre6Inflation'",
        TextView.class);
    target.tyre6Battery = Utils.findRequiredViewAsType(source, R.id.tyre6Battery, "field 'tyre6Battery'",
        TextView.class);
    // TPMS texts of the single spare, filled from the spare's raw position label.
    target.tyreSpareTemperature = Utils.findRequiredViewAsType(source, R.id.tyreSpareTemperature, "field 'tyreSpareTemperature'",
        TextView.class);
    target.tyreSpareInflation = Utils.findRequiredViewAsType(source, R.id.tyreSpareInflation, "field 'tyreSpareInflation'",
        TextView.class);
    target.tyreSpareBattery = Utils.findRequiredViewAsType(source, R.id.tyreSpareBattery, "field 'tyreSpareBattery'",
        TextView.class);
    // The eight-tyre block's container, bound though displayTyreConfig toggles the block through
    // the eightTire id instead.
    target.eightTireLayout = Utils.findRequiredViewAsType(source, R.id.eightTireLayout, "field 'eightTireLayout'",
        RelativeLayout.class);
    // Each trailer slot has a layout, a label text and a depth text; the eight-tyre branch writes
    // labels, depths and reminder marks only.
    target.trailerTireLayout1 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout1, "field 'trailerTireLayout1'",
        RelativeLayout.class);
    target.trailerTire1 = Utils.findRequiredViewAsType(source, R.id.trailerTire1, "field 'trailerTire1'",
        TextView.class);
    target.trailerDepthText1 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText1, "field 'trailerDepthText1'",
        TextView.class);
    target.trailerTireLayout2 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout2, "field 'trailerTireLayout2'",
        RelativeLayout.class);
    target.trailerTire2 = Utils.findRequiredViewAsType(source, R.id.trailerTire2, "field 'trailerTire2'",
        TextView.class);
    target.trailerDepthText2 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText2, "field 'trailerDepthText2'",
        TextView.class);
    target.trailerTireLayout3 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout3, "field 'trailerTireLayout3'",
        RelativeLayout.class);
    target.trailerTire3 = Utils.findRequiredViewAsType(source, R.id.trailerTire3, "field 'trailerTire3'",
        TextView.class);
    target.trailerDepthText3 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText3, "field 'trailerDepthText3'",
        TextView.class);
    target.trailerTireLayout4 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout4, "field 'trailerTireLayout4'",
        RelativeLayout.class);
    target.trailerTire4 = Utils.findRequiredViewAsType(source, R.id.trailerTire4, "field 'trailerTire4'",
        TextView.class);
    target.trailerDepthText4 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText4, "field 'trailerDepthText4'",
        TextView.class);
    // An image inside the eight-tyre block, bound like the rest and therefore required in the
    // layout.
    target.imgSwap2 = Utils.findRequiredViewAsType(source, R.id.imgSwap2, "field 'imgSwap2'",
        ImageView.class);
    target.trailerTireLayout5 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout5, "field 'trailerTireLayout5'",
        RelativeLayout.class);
    target.trailerTire5 = Utils.findRequiredViewAsType(source, R.id.trailerTire5, "field 'trailerTire5'",
        TextView.class);
    target.trailerDepthText5 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText5, "field 'trailerDepthText5'",
        TextView.class);
    target.trailerTireLayout6 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout6, "field 'trailerTireLayout6'",
        RelativeLayout.class);
    target.trailerTire6 = Utils.findRequiredViewAsType(source, R.id.trailerTire6, "field 'trailerTire6'",
        TextView.class);
    target.trailerDepthText6 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText6, "field 'trailerDepthText6'",
        TextView.class);
    target.trailerTireLayout7 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout7, "field 'trailerTireLayout7'",
        RelativeLayout.class);
    target.trailerTire7 = Utils.findRequiredViewAsType(source, R.id.trailerTire7, "field 'trailerTire7'",
        TextView.class);
    target.trailerDepthText7 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText7, "field 'trailerDepthText7'",
        TextView.class);
    target.trailerTireLayout8 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout8, "field 'trailerTireLayout8'",
        RelativeLayout.class);
    target.trailerTire8 = Utils.findRequiredViewAsType(source, R.id.trailerTire8, "field 'trailerTire8'",
        TextView.class);
    target.trailerDepthText8 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText8, "field 'trailerDepthText8'",
        TextView.class);
    // The ten-tyre block's container, bound though displayTyreConfig toggles the block through the
    // tenTire id.
    target.tenTireLayout = Utils.findRequiredViewAsType(source, R.id.tenTireLayout, "field 'tenTireLayout'",
        RelativeLayout.class);
    // Ten slots with the same layout, label and depth triple as the eight-tyre block, written by
    // the ten-tyre branch.
    target.mtrailerTireLayout1 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout1, "field 'mtrailerTireLayout1'",
        RelativeLayout.class);
    target.mtrailerTire1 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire1, "field 'mtrailerTire1'",
        TextView.class);
    target.mtrailerDepthText1 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText1, "field 'mtrailerDepthText1'",
        TextView.class);
    target.mtrailerTireLayout2 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout2, "field 'mtrailerTireLayout2'",
        RelativeLayout.class);
    target.mtrailerTire2 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire2, "field 'mtrailerTire2'",
        TextView.class);
    target.mtrailerDepthText2 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText2, "field 'mtrailerDepthText2'",
        TextView.class);
    target.mtrailerTireLayout3 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout3, "field 'mtrailerTireLayout3'",
        RelativeLayout.class);
    target.mtrailerTire3 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire3, "field 'mtrailerTire3'",
        TextView.class);
    target.mtrailerDepthText3 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText3, "field 'mtrailerDepthText3'",
        TextView.class);
    target.mtrailerTireLayout4 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout4, "field 'mtrailerTireLayout4'",
        RelativeLayout.class);
    target.mtrailerTire4 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire4, "field 'mtrailerTire4'",
        TextView.class);
    target.mtrailerDepthText4 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText4, "field 'mtrailerDepthText4'",
        TextView.class);
    target.mtrailerTireLayout5 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout5, "field 'mtrailerTireLayout5'",
        RelativeLayout.class);
    target.mtrailerTire5 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire5, "field 'mtrailerTire5'",
        TextView.class);
    target.mtrailerDepthText5 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText5, "field 'mtrailerDepthText5'",
        TextView.class);
    target.mtrailerTireLayout6 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout6, "field 'mtrailerTireLayout6'",
        RelativeLayout.class);
    target.mtrailerTire6 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire6, "field 'mtrailerTire6'",
        TextView.class);
    target.mtrailerDepthText6 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText6, "field 'mtrailerDepthText6'",
        TextView.class);
    target.mtrailerTireLayout7 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout7, "field 'mtrailerTireLayout7'",
        RelativeLayout.class);
    target.mtrailerTire7 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire7, "field 'mtrailerTire7'",
        TextView.class);
    target.mtrailerDepthText7 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText7, "field 'mtrailerDepthText7'",
        TextView.class);
    target.mtrailerTireLayout8 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout8, "field 'mtrailerTireLayout8'",
        RelativeLayout.class);
    target.mtrailerTire8 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire8, "field 'mtrailerTire8'",
        TextView.class);
    target.mtrailerDepthText8 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText8, "field 'mtrailerDepthText8'",
        TextView.class);
    target.mtrailerTireLayout9 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout9, "field 'mtrailerTireLayout9'",
        RelativeLayout.class);
    target.mtrailerTire9 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire9, "field 'mtrailerTire9'",
        TextView.class);
    target.mtrailerDepthText9 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText9, "field 'mtrailerDepthText9'",
        TextView.class);
    target.mtrailerTireLayout10 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout10, "field 'mtrailerTireLayout10'",
        RelativeLayout.class);
    target.mtrailerTire10 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire10, "field 'mtrailerTire10'",
        TextView.class);
    target.mtrailerDepthText10 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText10, "field 'mtrailerDepthText10'",
        TextView.class);
    // Views of the two-spare block shown for a "Spare Wheel" entry with two tyres.
    target.twoSpareAxle = Utils.findRequiredViewAsType(source, R.id.twoSpareAxle, "field 'twoSpareAxle'",
        LinearLayout.class);
    target.spareLayout1 = Utils.findRequiredViewAsType(source, R.id.spareLayout1, "field 'spareLayout1'",
        RelativeLayout.class);
    // spare1 and spare2 carry the raw position strings as labels and the tap listeners that open
    // the action sheet.
    target.spare1 = Utils.findRequiredViewAsType(source, R.id.spare_1, "field 'spare1'",
        TextView.class);
    // The first spare's psi row, which displayTyreConfig hides through a direct id lookup rather
    // than this field.
    target.tyreSparePsi1 = Utils.findRequiredViewAsType(source, R.id.tyreSparePsi1, "field 'tyreSparePsi1'",
        LinearLayout.class);
    target.tyreSpareInflation1 = Utils.findRequiredViewAsType(source, R.id.tyreSpareInflation1, "field 'tyreSpareInflation1'",
        TextView.class);
    target.tyreSpareTemperature1 = Utils.findRequiredViewAsType(source, R.id.tyreSpareTemperature1, "field 'tyreSpareTemperature1'",
        TextView.class);
    target.tyreSpareBattery1 = Utils.findRequiredViewAsType(source, R.id.tyreSpareBattery1, "field 'tyreSpareBattery1'",
        TextView.class);
    target.spareLayout2 = Utils.findRequiredViewAsType(source, R.id.spareLayout2, "field 'spareLayout2'",
        RelativeLayout.class);
    target.spare2 = Utils.findRequiredViewAsType(source, R.id.spare_2, "field 'spare2'",
        TextView.class);
    // The second spare's psi row, handled the same way as the first.
    target.tyreSparePsi2 = Utils.findRequiredViewAsType(source, R.id.tyreSparePsi2, "field 'tyreSparePsi2'",
        LinearLayout.class);
    target.tyreSpareInflation2 = Utils.findRequiredViewAsType(source, R.id.tyreSpareInflation2, "field 'tyreSpareInflation2'",
        TextView.class);
    target.tyreSpareTemperature2 = Utils.findRequiredViewAsType(source, R.id.tyreSpareTemperature2, "field 'tyreSpareTemperature2'",
        TextView.class);
    target.tyreSpareBattery2 = Utils.findRequiredViewAsType(source, R.id.tyreSpareBattery2, "field 'tyreSpareBattery2'",
        TextView.class);
  }

  /**
   * Leaves the holder's fields set; the views stay referenced for as long as the holder lives.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
