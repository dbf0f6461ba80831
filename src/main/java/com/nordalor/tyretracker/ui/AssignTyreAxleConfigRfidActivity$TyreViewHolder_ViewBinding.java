/*
 * Fills every view field of AssignTyreAxleConfigRfidActivity.TyreViewHolder from one inflated
 * tyre_axle_layout. ButterKnife.bind(this, view) in the holder's constructor finds this class by
 * the holder's class name with "_ViewBinding" added and runs its constructor. Each field is set by
 * a separate required lookup, so the order of the lookups does not matter. Every view must exist
 * in the row with the right type, whichever axle variant the activity later shows; a missing one
 * makes binding throw while the row is being built.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nordalor.tyretracker.R;

/**
 * Utils here is ButterKnife's internal helper, not the app's own Utils class used by the activity.
 */
public class AssignTyreAxleConfigRfidActivity$TyreViewHolder_ViewBinding implements Unbinder {
    /**
     * Takes the holder to fill and the inflated row; all lookups search only inside that row, so
     * each holder gets views from its own row and never from the activity's content view.
     */
    public AssignTyreAxleConfigRfidActivity$TyreViewHolder_ViewBinding(AssignTyreAxleConfigRfidActivity.TyreViewHolder tyreViewHolder, View view) {
        // The six plain tyre labels: the activity's two-tyre axle branch writes tyre1 and tyre2,
        // and the four-tyre branch writes tyre3 to tyre6, with text built from the axle number and
        // position code.
        tyreViewHolder.tyre1 = Utils.findRequiredViewAsType(view, R.id.tyre1, "field 'tyre1'", TextView.class);
        tyreViewHolder.tyre2 = Utils.findRequiredViewAsType(view, R.id.tyre2, "field 'tyre2'", TextView.class);
        tyreViewHolder.tyre3 = Utils.findRequiredViewAsType(view, R.id.tyre3, "field 'tyre3'", TextView.class);
        tyreViewHolder.tyre4 = Utils.findRequiredViewAsType(view, R.id.tyre4, "field 'tyre4'", TextView.class);
        tyreViewHolder.tyre5 = Utils.findRequiredViewAsType(view, R.id.tyre5, "field 'tyre5'", TextView.class);
        tyreViewHolder.tyre6 = Utils.findRequiredViewAsType(view, R.id.tyre6, "field 'tyre6'", TextView.class);
        // Depth labels for the six plain slots; they are bound here, but no code in the activity
        // writes to them.
        tyreViewHolder.depthText = Utils.findRequiredViewAsType(view, R.id.depthText, "field 'depthText'", TextView.class);
        tyreViewHolder.depthText2 = Utils.findRequiredViewAsType(view, R.id.depthText2, "field 'depthText2'", TextView.class);
        tyreViewHolder.depthText3 = Utils.findRequiredViewAsType(view, R.id.depthText3, "field 'depthText3'", TextView.class);
        tyreViewHolder.depthText4 = Utils.findRequiredViewAsType(view, R.id.depthText4, "field 'depthText4'", TextView.class);
        tyreViewHolder.depthText5 = Utils.findRequiredViewAsType(view, R.id.depthText5, "field 'depthText5'", TextView.class);
        tyreViewHolder.depthText6 = Utils.findRequiredViewAsType(view, R.id.depthText6, "field 'depthText6'", TextView.class);
        // Reading panels for the six plain slots; the activity hides these when a slot has no
        // tyre, INVISIBLE for two-tyre axles and GONE for four-tyre axles.
        tyreViewHolder.tyre1Psi = Utils.findRequiredViewAsType(view, R.id.tyre1_psi, "field 'tyre1Psi'", LinearLayout.class);
        tyreViewHolder.tyre2Psi = Utils.findRequiredViewAsType(view, R.id.tyre2_psi, "field 'tyre2Psi'", LinearLayout.class);
        tyreViewHolder.tyre3Psi = Utils.findRequiredViewAsType(view, R.id.tyre3_psi, "field 'tyre3Psi'", LinearLayout.class);
        tyreViewHolder.tyre4Psi = Utils.findRequiredViewAsType(view, R.id.tyre4_psi, "field 'tyre4Psi'", LinearLayout.class);
        tyreViewHolder.tyre5Psi = Utils.findRequiredViewAsType(view, R.id.tyre5_psi, "field 'tyre5Psi'", LinearLayout.class);
        tyreViewHolder.tyre6Psi = Utils.findRequiredViewAsType(view, R.id.tyre6_psi, "field 'tyre6Psi'", LinearLayout.class);
        // Panel for the single spare, hidden by the one-tyre branch when its label is not among
        // the occupied positions.
        tyreViewHolder.tyreSparePsi = Utils.findRequiredViewAsType(view, R.id.tyreSparePsi, "field 'tyreSparePsi'", LinearLayout.class);
        // Containers of the six plain tyre views; the activity rotates tireLayout1 and tireLayout2
        // for a steering two-tyre axle and tireLayout3 to tireLayout6 for a steering four-tyre
        // axle, always by 5 degrees.
        tyreViewHolder.tireLayout1 = Utils.findRequiredViewAsType(view, R.id.tire1_layout, "field 'tireLayout1'", RelativeLayout.class);
        tyreViewHolder.tireLayout2 = Utils.findRequiredViewAsType(view, R.id.tire2_layout, "field 'tireLayout2'", RelativeLayout.class);
        tyreViewHolder.tireLayout3 = Utils.findRequiredViewAsType(view, R.id.tire3_layout, "field 'tireLayout3'", RelativeLayout.class);
        tyreViewHolder.tireLayout4 = Utils.findRequiredViewAsType(view, R.id.tire4_layout, "field 'tireLayout4'", RelativeLayout.class);
        tyreViewHolder.tireLayout5 = Utils.findRequiredViewAsType(view, R.id.tire5_layout, "field 'tireLayout5'", RelativeLayout.class);
        tyreViewHolder.tireLayout6 = Utils.findRequiredViewAsType(view, R.id.tire6_layout, "field 'tireLayout6'", RelativeLayout.class);
        // Temperature, pressure and battery texts for each plain slot, in triples per tyre;
        // displayTpms writes all three when the tyre at that label has a TPMS id.
        tyreViewHolder.tyre1Temperature = Utils.findRequiredViewAsType(view, R.id.tyre1Temperature, "field 'tyre1Temperature'", TextView.class);
        tyreViewHolder.tyre1Inflation = Utils.findRequiredViewAsType(view, R.id.tyre1Inflation, "field 'tyre1Inflation'", TextView.class);
        tyreViewHolder.tyre1Battery = Utils.findRequiredViewAsType(view, R.id.tyre1Battery, "field 'tyre1Battery'", TextView.class);
        tyreViewHolder.tyre2Temperature = Utils.findRequiredViewAsType(view, R.id.tyre2Temperature, "field 'tyre2Temperature'", TextView.class);
        tyreViewHolder.tyre2Inflation = Utils.findRequiredViewAsType(view, R.id.tyre2Inflation, "field 'tyre2Inflation'", TextView.class);
        tyreViewHolder.tyre2Battery = Utils.findRequiredViewAsType(view, R.id.tyre2Battery, "field 'tyre2Battery'", TextView.class);
        tyreViewHolder.tyre3Temperature = Utils.findRequiredViewAsType(view, R.id.tyre3Temperature, "field 'tyre3Temperature'", TextView.class);
        tyreViewHolder.tyre3Inflation = Utils.findRequiredViewAsType(view, R.id.tyre3Inflation, "field 'tyre3Inflation'", TextView.class);
        tyreViewHolder.tyre3Battery = Utils.findRequiredViewAsType(view, R.id.tyre3Battery, "field 'tyre3Battery'", TextView.class);
        tyreViewHolder.tyre4Temperature = Utils.findRequiredViewAsType(view, R.id.tyre4Temperature, "field 'tyre4Temperature'", TextView.class);
        tyreViewHolder.tyre4Inflation = Utils.findRequiredViewAsType(view, R.id.tyre4Inflation, "field 'tyre4Inflation'", TextView.class);
        tyreViewHolder.tyre4Battery = Utils.findRequiredViewAsType(view, R.id.tyre4Battery, "field 'tyre4Battery'", TextView.class);
        tyreViewHolder.tyre5Temperature = Utils.findRequiredViewAsType(view, R.id.tyre5Temperature, "field 'tyre5Temperature'", TextView.class);
        tyreViewHolder.tyre5Inflation = Utils.findRequiredViewAsType(view, R.id.tyre5Inflation, "field 'tyre5Inflation'", TextView.class);
        tyreViewHolder.tyre5Battery = Utils.findRequiredViewAsType(view, R.id.tyre5Battery, "field 'tyre5Battery'", TextView.class);
        tyreViewHolder.tyre6Temperature = Utils.findRequiredViewAsType(view, R.id.tyre6Temperature, "field 'tyre6Temperature'", TextView.class);
        tyreViewHolder.tyre6Inflation = Utils.findRequiredViewAsType(view, R.id.tyre6Inflation, "field 'tyre6Inflation'", TextView.class);
        tyreViewHolder.tyre6Battery = Utils.findRequiredViewAsType(view, R.id.tyre6Battery, "field 'tyre6Battery'", TextView.class);
        // Reading texts for the single spare, passed to displayTpms by the activity's one-tyre
        // branch together with tyreSparePsi.
        tyreViewHolder.tyreSpareTemperature = Utils.findRequiredViewAsType(view, R.id.tyre_spareTemperature, "field 'tyreSpareTemperature'", TextView.class);
        tyreViewHolder.tyreSpareInflation = Utils.findRequiredViewAsType(view, R.id.tyre_spareInflation, "field 'tyreSpareInflation'", TextView.class);
        tyreViewHolder.tyreSpareBattery = Utils.findRequiredViewAsType(view, R.id.tyre_spareBatery, "field 'tyreSpareBattery'", TextView.class);
        // Container of the eight-tyre variant; the activity shows its section by id lookup rather
        // than through this field.
        tyreViewHolder.eightTireLayout = Utils.findRequiredViewAsType(view, R.id.eight_tire_layout, "field 'eightTireLayout'", RelativeLayout.class);
        // The eight trailer slots, each bound as a layout, a label and a depth text. The activity
        // writes only the labels, from axle number plus positions 0 to 7, and gives occupied ones
        // the tyre drawable.
        tyreViewHolder.trailerTireLayout1 = Utils.findRequiredViewAsType(view, R.id.tire7_layout, "field 'trailerTireLayout1'", RelativeLayout.class);
        tyreViewHolder.trailerTire1 = Utils.findRequiredViewAsType(view, R.id.trailer_tire1, "field 'trailerTire1'", TextView.class);
        tyreViewHolder.trailerDepthText1 = Utils.findRequiredViewAsType(view, R.id.trailer_depthText1, "field 'trailerDepthText1'", TextView.class);
        tyreViewHolder.trailerTireLayout2 = Utils.findRequiredViewAsType(view, R.id.tire8_layout, "field 'trailerTireLayout2'", RelativeLayout.class);
        tyreViewHolder.trailerTire2 = Utils.findRequiredViewAsType(view, R.id.trailer_tire2, "field 'trailerTire2'", TextView.class);
        tyreViewHolder.trailerDepthText2 = Utils.findRequiredViewAsType(view, R.id.trailer_depthText2, "field 'trailerDepthText2'", TextView.class);
        tyreViewHolder.trailerTireLayout3 = Utils.findRequiredViewAsType(view, R.id.tire9_layout, "field 'trailerTireLayout3'", RelativeLayout.class);
        tyreViewHolder.trailerTire3 = Utils.findRequiredViewAsType(view, R.id.trailer_tire3, "field 'trailerTire3'", TextView.class);
        tyreViewHolder.trailerDepthText3 = Utils.findRequiredViewAsType(view, R.id.trailer_depthText3, "field 'trailerDepthText3'", TextView.class);
        tyreViewHolder.trailerTireLayout4 = Utils.findRequiredViewAsType(view, R.id.tire10_layout, "field 'trailerTireLayout4'", RelativeLayout.class);
        tyreViewHolder.trailerTire4 = Utils.findRequiredViewAsType(view, R.id.trailer_tire4, "field 'trailerTire4'", TextView.class);
        tyreViewHolder.trailerDepthText4 = Utils.findRequiredViewAsType(view, R.id.trailer_depthText4, "field 'trailerDepthText4'", TextView.class);
        // Swap image bound with the eight-slot views; the activity does not change it.
        tyreViewHolder.imgSwap2 = Utils.findRequiredViewAsType(view, R.id.imgSwap2, "field 'imgSwap2'", ImageView.class);
        tyreViewHolder.trailerTireLayout5 = Utils.findRequiredViewAsType(view, R.id.tire11_layout, "field 'trailerTireLayout5'", RelativeLayout.class);
        tyreViewHolder.trailerTire5 = Utils.findRequiredViewAsType(view, R.id.trailer_tire5, "field 'trailerTire5'", TextView.class);
        tyreViewHolder.trailerDepthText5 = Utils.findRequiredViewAsType(view, R.id.trailer_depthText5, "field 'trailerDepthText5'", TextView.class);
        tyreViewHolder.trailerTireLayout6 = Utils.findRequiredViewAsType(view, R.id.tire12_layout, "field 'trailerTireLayout6'", RelativeLayout.class);
        tyreViewHolder.trailerTire6 = Utils.findRequiredViewAsType(view, R.id.trailer_tire6, "field 'trailerTire6'", TextView.class);
        tyreViewHolder.trailerDepthText6 = Utils.findRequiredViewAsType(view, R.id.trailer_depthText6, "field 'trailerDepthText6'", TextView.class);
        tyreViewHolder.trailerTireLayout7 = Utils.findRequiredViewAsType(view, R.id.tire13_layout, "field 'trailerTireLayout7'", RelativeLayout.class);
        tyreViewHolder.trailerTire7 = Utils.findRequiredViewAsType(view, R.id.trailer_tire7, "field 'trailerTire7'", TextView.class);
        tyreViewHolder.trailerDepthText7 = Utils.findRequiredViewAsType(view, R.id.trailer_depthText7, "field 'trailerDepthText7'", TextView.class);
        tyreViewHolder.trailerTireLayout8 = Utils.findRequiredViewAsType(view, R.id.tire14_layout, "field 'trailerTireLayout8'", RelativeLayout.class);
        tyreViewHolder.trailerTire8 = Utils.findRequiredViewAsType(view, R.id.trailer_tire8, "field 'trailerTire8'", TextView.class);
        tyreViewHolder.trailerDepthText8 = Utils.findRequiredViewAsType(view, R.id.trailer_depthText8, "field 'trailerDepthText8'", TextView.class);
        // The activity hides this view by id when it draws an eight-tyre row.
        tyreViewHolder.imgSwap3 = Utils.findRequiredViewAsType(view, R.id.imgSwap3, "field 'imgSwap3'", ImageView.class);
        // Container of the ten-tyre variant, shown by the activity by id lookup when an entry has
        // ten tyres.
        tyreViewHolder.tenTireLayout = Utils.findRequiredViewAsType(view, R.id.ten_tire_layout, "field 'tenTireLayout'", RelativeLayout.class);
        // The ten mtrailer slots, each bound as a layout, a label and a depth text. The activity
        // sets the labels from positions 0 to 9 and marks occupied ones with the tyre drawable;
        // there are no TPMS readings for this variant.
        tyreViewHolder.mtrailerTireLayout1 = Utils.findRequiredViewAsType(view, R.id.tire15_layout, "field 'mtrailerTireLayout1'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire1 = Utils.findRequiredViewAsType(view, R.id.mtrailer_tire1, "field 'mtrailerTire1'", TextView.class);
        tyreViewHolder.mtrailerDepthText1 = Utils.findRequiredViewAsType(view, R.id.mtrailer_depthText1, "field 'mtrailerDepthText1'", TextView.class);
        tyreViewHolder.mtrailerTireLayout2 = Utils.findRequiredViewAsType(view, R.id.tire16_layout, "field 'mtrailerTireLayout2'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire2 = Utils.findRequiredViewAsType(view, R.id.mtrailer_tire2, "field 'mtrailerTire2'", TextView.class);
        tyreViewHolder.mtrailerDepthText2 = Utils.findRequiredViewAsType(view, R.id.mtrailer_depthText2, "field 'mtrailerDepthText2'", TextView.class);
        tyreViewHolder.mtrailerTireLayout3 = Utils.findRequiredViewAsType(view, R.id.tire17_layout, "field 'mtrailerTireLayout3'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire3 = Utils.findRequiredViewAsType(view, R.id.mtrailer_tire3, "field 'mtrailerTire3'", TextView.class);
        tyreViewHolder.mtrailerDepthText3 = Utils.findRequiredViewAsType(view, R.id.mtrailer_depthText3, "field 'mtrailerDepthText3'", TextView.class);
        tyreViewHolder.mtrailerTireLayout4 = Utils.findRequiredViewAsType(view, R.id.tire18_layout, "field 'mtrailerTireLayout4'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire4 = Utils.findRequiredViewAsType(view, R.id.mtrailer_tire4, "field 'mtrailerTire4'", TextView.class);
        tyreViewHolder.mtrailerDepthText4 = Utils.findRequiredViewAsType(view, R.id.mtrailer_depthText4, "field 'mtrailerDepthText4'", TextView.class);
        tyreViewHolder.mtrailerTireLayout5 = Utils.findRequiredViewAsType(view, R.id.tire19_layout, "field 'mtrailerTireLayout5'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire5 = Utils.findRequiredViewAsType(view, R.id.mtrailer_tire5, "field 'mtrailerTire5'", TextView.class);
        tyreViewHolder.mtrailerDepthText5 = Utils.findRequiredViewAsType(view, R.id.mtrailer_depthText5, "field 'mtrailerDepthText5'", TextView.class);
        tyreViewHolder.mtrailerTireLayout6 = Utils.findRequiredViewAsType(view, R.id.tire20_layout, "field 'mtrailerTireLayout6'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire6 = Utils.findRequiredViewAsType(view, R.id.mtrailer_tire6, "field 'mtrailerTire6'", TextView.class);
        tyreViewHolder.mtrailerDepthText6 = Utils.findRequiredViewAsType(view, R.id.mtrailer_depthText6, "field 'mtrailerDepthText6'", TextView.class);
        tyreViewHolder.mtrailerTireLayout7 = Utils.findRequiredViewAsType(view, R.id.tire21_layout, "field 'mtrailerTireLayout7'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire7 = Utils.findRequiredViewAsType(view, R.id.mtrailer_tire7, "field 'mtrailerTire7'", TextView.class);
        tyreViewHolder.mtrailerDepthText7 = Utils.findRequiredViewAsType(view, R.id.mtrailer_depthText7, "field 'mtrailerDepthText7'", TextView.class);
        tyreViewHolder.mtrailerTireLayout8 = Utils.findRequiredViewAsType(view, R.id.tire22_layout, "field 'mtrailerTireLayout8'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire8 = Utils.findRequiredViewAsType(view, R.id.mtrailer_tire8, "field 'mtrailerTire8'", TextView.class);
        tyreViewHolder.mtrailerDepthText8 = Utils.findRequiredViewAsType(view, R.id.mtrailer_depthText8, "field 'mtrailerDepthText8'", TextView.class);
        tyreViewHolder.mtrailerTireLayout9 = Utils.findRequiredViewAsType(view, R.id.tire23_layout, "field 'mtrailerTireLayout9'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire9 = Utils.findRequiredViewAsType(view, R.id.mtrailer_tire9, "field 'mtrailerTire9'", TextView.class);
        tyreViewHolder.mtrailerDepthText9 = Utils.findRequiredViewAsType(view, R.id.mtrailer_depthText9, "field 'mtrailerDepthText9'", TextView.class);
        tyreViewHolder.mtrailerTireLayout10 = Utils.findRequiredViewAsType(view, R.id.tire24_layout, "field 'mtrailerTireLayout10'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire10 = Utils.findRequiredViewAsType(view, R.id.mtrailer_tire10, "field 'mtrailerTire10'", TextView.class);
        tyreViewHolder.mtrailerDepthText10 = Utils.findRequiredViewAsType(view, R.id.mtrailer_depthText10, "field 'mtrailerDepthText10'", TextView.class);
        // Hidden by the activity by id lookup whenever it draws a ten-tyre row.
        tyreViewHolder.imgSwap4 = Utils.findRequiredViewAsType(view, R.id.imgSwap4, "field 'imgSwap4'", ImageView.class);
        // Container of the paired spare section, made visible for two-tyre entries named "Spare
        // Wheel".
        tyreViewHolder.twoSpareAxle = Utils.findRequiredViewAsType(view, R.id.two_spare_axle, "field 'twoSpareAxle'", LinearLayout.class);
        // First spare of the pair: its layout, its label (the raw position code without an axle
        // number), its reading panel and its three reading texts filled by displayTpms.
        tyreViewHolder.spareLayout1 = Utils.findRequiredViewAsType(view, R.id.spareLayout1, "field 'spareLayout1'", RelativeLayout.class);
        tyreViewHolder.spare1 = Utils.findRequiredViewAsType(view, R.id.spare1, "field 'spare1'", TextView.class);
        tyreViewHolder.tyreSparePsi1 = Utils.findRequiredViewAsType(view, R.id.spare1_psi, "field 'tyreSparePsi1'", LinearLayout.class);
        tyreViewHolder.tyreSpareInflation1 = Utils.findRequiredViewAsType(view, R.id.tyre_spare1Inflation, "field 'tyreSpareInflation1'", TextView.class);
        tyreViewHolder.tyreSpareTemperature1 = Utils.findRequiredViewAsType(view, R.id.tyre_spare1Temperature, "field 'tyreSpareTemperature1'", TextView.class);
        tyreViewHolder.tyreSpareBattery1 = Utils.findRequiredViewAsType(view, R.id.tyre_spare1Battery, "field 'tyreSpareBattery1'", TextView.class);
        // Second spare of the pair, bound the same way as the first; its panel is hidden INVISIBLE
        // when its label is not occupied, so the pair stays aligned.
        tyreViewHolder.spareLayout2 = Utils.findRequiredViewAsType(view, R.id.spareLayout2, "field 'spareLayout2'", RelativeLayout.class);
        tyreViewHolder.spare2 = Utils.findRequiredViewAsType(view, R.id.spare2, "field 'spare2'", TextView.class);
        tyreViewHolder.tyreSparePsi2 = Utils.findRequiredViewAsType(view, R.id.spare2_psi, "field 'tyreSparePsi2'", LinearLayout.class);
        tyreViewHolder.tyreSpareInflation2 = Utils.findRequiredViewAsType(view, R.id.tyre_spare2Inflation, "field 'tyreSpareInflation2'", TextView.class);
        tyreViewHolder.tyreSpareTemperature2 = Utils.findRequiredViewAsType(view, R.id.tyre_spare2Temperature, "field 'tyreSpareTemperature2'", TextView.class);
        tyreViewHolder.tyreSpareBattery2 = Utils.findRequiredViewAsType(view, R.id.tyre_spare2Battery, "field 'tyreSpareBattery2'", TextView.class);
    }

    /**
     * Clears nothing, so the holder's fields keep their view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
