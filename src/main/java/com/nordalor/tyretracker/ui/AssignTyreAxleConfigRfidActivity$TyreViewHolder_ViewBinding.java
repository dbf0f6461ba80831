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
        tyreViewHolder.tyre1 = Utils.findRequiredViewAsType(view, 2131297298, "field 'tyre1'", TextView.class);
        tyreViewHolder.tyre2 = Utils.findRequiredViewAsType(view, 2131297299, "field 'tyre2'", TextView.class);
        tyreViewHolder.tyre3 = Utils.findRequiredViewAsType(view, 2131297300, "field 'tyre3'", TextView.class);
        tyreViewHolder.tyre4 = Utils.findRequiredViewAsType(view, 2131297301, "field 'tyre4'", TextView.class);
        tyreViewHolder.tyre5 = Utils.findRequiredViewAsType(view, 2131297302, "field 'tyre5'", TextView.class);
        tyreViewHolder.tyre6 = Utils.findRequiredViewAsType(view, 2131297303, "field 'tyre6'", TextView.class);
        // Depth labels for the six plain slots; they are bound here, but no code in the activity
        // writes to them.
        tyreViewHolder.depthText = Utils.findRequiredViewAsType(view, 2131296561, "field 'depthText'", TextView.class);
        tyreViewHolder.depthText2 = Utils.findRequiredViewAsType(view, 2131296562, "field 'depthText2'", TextView.class);
        tyreViewHolder.depthText3 = Utils.findRequiredViewAsType(view, 2131296563, "field 'depthText3'", TextView.class);
        tyreViewHolder.depthText4 = Utils.findRequiredViewAsType(view, 2131296564, "field 'depthText4'", TextView.class);
        tyreViewHolder.depthText5 = Utils.findRequiredViewAsType(view, 2131296565, "field 'depthText5'", TextView.class);
        tyreViewHolder.depthText6 = Utils.findRequiredViewAsType(view, 2131296566, "field 'depthText6'", TextView.class);
        // Reading panels for the six plain slots; the activity hides these when a slot has no
        // tyre, INVISIBLE for two-tyre axles and GONE for four-tyre axles.
        tyreViewHolder.tyre1Psi = Utils.findRequiredViewAsType(view, 2131297399, "field 'tyre1Psi'", LinearLayout.class);
        tyreViewHolder.tyre2Psi = Utils.findRequiredViewAsType(view, 2131297404, "field 'tyre2Psi'", LinearLayout.class);
        tyreViewHolder.tyre3Psi = Utils.findRequiredViewAsType(view, 2131297409, "field 'tyre3Psi'", LinearLayout.class);
        tyreViewHolder.tyre4Psi = Utils.findRequiredViewAsType(view, 2131297414, "field 'tyre4Psi'", LinearLayout.class);
        tyreViewHolder.tyre5Psi = Utils.findRequiredViewAsType(view, 2131297419, "field 'tyre5Psi'", LinearLayout.class);
        tyreViewHolder.tyre6Psi = Utils.findRequiredViewAsType(view, 2131297424, "field 'tyre6Psi'", LinearLayout.class);
        // Panel for the single spare, hidden by the one-tyre branch when its label is not among
        // the occupied positions.
        tyreViewHolder.tyreSparePsi = Utils.findRequiredViewAsType(view, 2131297448, "field 'tyreSparePsi'", LinearLayout.class);
        // Containers of the six plain tyre views; the activity rotates tireLayout1 and tireLayout2
        // for a steering two-tyre axle and tireLayout3 to tireLayout6 for a steering four-tyre
        // axle, always by 5 degrees.
        tyreViewHolder.tireLayout1 = Utils.findRequiredViewAsType(view, 2131297304, "field 'tireLayout1'", RelativeLayout.class);
        tyreViewHolder.tireLayout2 = Utils.findRequiredViewAsType(view, 2131297305, "field 'tireLayout2'", RelativeLayout.class);
        tyreViewHolder.tireLayout3 = Utils.findRequiredViewAsType(view, 2131297306, "field 'tireLayout3'", RelativeLayout.class);
        tyreViewHolder.tireLayout4 = Utils.findRequiredViewAsType(view, 2131297307, "field 'tireLayout4'", RelativeLayout.class);
        tyreViewHolder.tireLayout5 = Utils.findRequiredViewAsType(view, 2131297308, "field 'tireLayout5'", RelativeLayout.class);
        tyreViewHolder.tireLayout6 = Utils.findRequiredViewAsType(view, 2131297309, "field 'tireLayout6'", RelativeLayout.class);
        // Temperature, pressure and battery texts for each plain slot, in triples per tyre;
        // displayTpms writes all three when the tyre at that label has a TPMS id.
        tyreViewHolder.tyre1Temperature = Utils.findRequiredViewAsType(view, 2131297400, "field 'tyre1Temperature'", TextView.class);
        tyreViewHolder.tyre1Inflation = Utils.findRequiredViewAsType(view, 2131297398, "field 'tyre1Inflation'", TextView.class);
        tyreViewHolder.tyre1Battery = Utils.findRequiredViewAsType(view, 2131297397, "field 'tyre1Battery'", TextView.class);
        tyreViewHolder.tyre2Temperature = Utils.findRequiredViewAsType(view, 2131297405, "field 'tyre2Temperature'", TextView.class);
        tyreViewHolder.tyre2Inflation = Utils.findRequiredViewAsType(view, 2131297403, "field 'tyre2Inflation'", TextView.class);
        tyreViewHolder.tyre2Battery = Utils.findRequiredViewAsType(view, 2131297402, "field 'tyre2Battery'", TextView.class);
        tyreViewHolder.tyre3Temperature = Utils.findRequiredViewAsType(view, 2131297410, "field 'tyre3Temperature'", TextView.class);
        tyreViewHolder.tyre3Inflation = Utils.findRequiredViewAsType(view, 2131297408, "field 'tyre3Inflation'", TextView.class);
        tyreViewHolder.tyre3Battery = Utils.findRequiredViewAsType(view, 2131297407, "field 'tyre3Battery'", TextView.class);
        tyreViewHolder.tyre4Temperature = Utils.findRequiredViewAsType(view, 2131297415, "field 'tyre4Temperature'", TextView.class);
        tyreViewHolder.tyre4Inflation = Utils.findRequiredViewAsType(view, 2131297413, "field 'tyre4Inflation'", TextView.class);
        tyreViewHolder.tyre4Battery = Utils.findRequiredViewAsType(view, 2131297412, "field 'tyre4Battery'", TextView.class);
        tyreViewHolder.tyre5Temperature = Utils.findRequiredViewAsType(view, 2131297420, "field 'tyre5Temperature'", TextView.class);
        tyreViewHolder.tyre5Inflation = Utils.findRequiredViewAsType(view, 2131297418, "field 'tyre5Inflation'", TextView.class);
        tyreViewHolder.tyre5Battery = Utils.findRequiredViewAsType(view, 2131297417, "field 'tyre5Battery'", TextView.class);
        tyreViewHolder.tyre6Temperature = Utils.findRequiredViewAsType(view, 2131297425, "field 'tyre6Temperature'", TextView.class);
        tyreViewHolder.tyre6Inflation = Utils.findRequiredViewAsType(view, 2131297423, "field 'tyre6Inflation'", TextView.class);
        tyreViewHolder.tyre6Battery = Utils.findRequiredViewAsType(view, 2131297422, "field 'tyre6Battery'", TextView.class);
        // Reading texts for the single spare, passed to displayTpms by the activity's one-tyre
        // branch together with tyreSparePsi.
        tyreViewHolder.tyreSpareTemperature = Utils.findRequiredViewAsType(view, 2131297451, "field 'tyreSpareTemperature'", TextView.class);
        tyreViewHolder.tyreSpareInflation = Utils.findRequiredViewAsType(view, 2131297445, "field 'tyreSpareInflation'", TextView.class);
        tyreViewHolder.tyreSpareBattery = Utils.findRequiredViewAsType(view, 2131297442, "field 'tyreSpareBattery'", TextView.class);
        // Container of the eight-tyre variant; the activity shows its section by id lookup rather
        // than through this field.
        tyreViewHolder.eightTireLayout = Utils.findRequiredViewAsType(view, 2131296608, "field 'eightTireLayout'", RelativeLayout.class);
        // The eight trailer slots, each bound as a layout, a label and a depth text. The activity
        // writes only the labels, from axle number plus positions 0 to 7, and gives occupied ones
        // the tyre drawable.
        tyreViewHolder.trailerTireLayout1 = Utils.findRequiredViewAsType(view, 2131297344, "field 'trailerTireLayout1'", RelativeLayout.class);
        tyreViewHolder.trailerTire1 = Utils.findRequiredViewAsType(view, 2131297336, "field 'trailerTire1'", TextView.class);
        tyreViewHolder.trailerDepthText1 = Utils.findRequiredViewAsType(view, 2131297328, "field 'trailerDepthText1'", TextView.class);
        tyreViewHolder.trailerTireLayout2 = Utils.findRequiredViewAsType(view, 2131297345, "field 'trailerTireLayout2'", RelativeLayout.class);
        tyreViewHolder.trailerTire2 = Utils.findRequiredViewAsType(view, 2131297337, "field 'trailerTire2'", TextView.class);
        tyreViewHolder.trailerDepthText2 = Utils.findRequiredViewAsType(view, 2131297329, "field 'trailerDepthText2'", TextView.class);
        tyreViewHolder.trailerTireLayout3 = Utils.findRequiredViewAsType(view, 2131297346, "field 'trailerTireLayout3'", RelativeLayout.class);
        tyreViewHolder.trailerTire3 = Utils.findRequiredViewAsType(view, 2131297338, "field 'trailerTire3'", TextView.class);
        tyreViewHolder.trailerDepthText3 = Utils.findRequiredViewAsType(view, 2131297330, "field 'trailerDepthText3'", TextView.class);
        tyreViewHolder.trailerTireLayout4 = Utils.findRequiredViewAsType(view, 2131297347, "field 'trailerTireLayout4'", RelativeLayout.class);
        tyreViewHolder.trailerTire4 = Utils.findRequiredViewAsType(view, 2131297339, "field 'trailerTire4'", TextView.class);
        tyreViewHolder.trailerDepthText4 = Utils.findRequiredViewAsType(view, 2131297331, "field 'trailerDepthText4'", TextView.class);
        // Swap image bound with the eight-slot views; the activity does not change it.
        tyreViewHolder.imgSwap2 = Utils.findRequiredViewAsType(view, 2131296722, "field 'imgSwap2'", ImageView.class);
        tyreViewHolder.trailerTireLayout5 = Utils.findRequiredViewAsType(view, 2131297348, "field 'trailerTireLayout5'", RelativeLayout.class);
        tyreViewHolder.trailerTire5 = Utils.findRequiredViewAsType(view, 2131297340, "field 'trailerTire5'", TextView.class);
        tyreViewHolder.trailerDepthText5 = Utils.findRequiredViewAsType(view, 2131297332, "field 'trailerDepthText5'", TextView.class);
        tyreViewHolder.trailerTireLayout6 = Utils.findRequiredViewAsType(view, 2131297349, "field 'trailerTireLayout6'", RelativeLayout.class);
        tyreViewHolder.trailerTire6 = Utils.findRequiredViewAsType(view, 2131297341, "field 'trailerTire6'", TextView.class);
        tyreViewHolder.trailerDepthText6 = Utils.findRequiredViewAsType(view, 2131297333, "field 'trailerDepthText6'", TextView.class);
        tyreViewHolder.trailerTireLayout7 = Utils.findRequiredViewAsType(view, 2131297350, "field 'trailerTireLayout7'", RelativeLayout.class);
        tyreViewHolder.trailerTire7 = Utils.findRequiredViewAsType(view, 2131297342, "field 'trailerTire7'", TextView.class);
        tyreViewHolder.trailerDepthText7 = Utils.findRequiredViewAsType(view, 2131297334, "field 'trailerDepthText7'", TextView.class);
        tyreViewHolder.trailerTireLayout8 = Utils.findRequiredViewAsType(view, 2131297351, "field 'trailerTireLayout8'", RelativeLayout.class);
        tyreViewHolder.trailerTire8 = Utils.findRequiredViewAsType(view, 2131297343, "field 'trailerTire8'", TextView.class);
        tyreViewHolder.trailerDepthText8 = Utils.findRequiredViewAsType(view, 2131297335, "field 'trailerDepthText8'", TextView.class);
        // The activity hides this view by id when it draws an eight-tyre row.
        tyreViewHolder.imgSwap3 = Utils.findRequiredViewAsType(view, 2131296723, "field 'imgSwap3'", ImageView.class);
        // Container of the ten-tyre variant, shown by the activity by id lookup when an entry has
        // ten tyres.
        tyreViewHolder.tenTireLayout = Utils.findRequiredViewAsType(view, 2131297247, "field 'tenTireLayout'", RelativeLayout.class);
        // The ten mtrailer slots, each bound as a layout, a label and a depth text. The activity
        // sets the labels from positions 0 to 9 and marks occupied ones with the tyre drawable;
        // there are no TPMS readings for this variant.
        tyreViewHolder.mtrailerTireLayout1 = Utils.findRequiredViewAsType(view, 2131296892, "field 'mtrailerTireLayout1'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire1 = Utils.findRequiredViewAsType(view, 2131296882, "field 'mtrailerTire1'", TextView.class);
        tyreViewHolder.mtrailerDepthText1 = Utils.findRequiredViewAsType(view, 2131296872, "field 'mtrailerDepthText1'", TextView.class);
        tyreViewHolder.mtrailerTireLayout2 = Utils.findRequiredViewAsType(view, 2131296894, "field 'mtrailerTireLayout2'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire2 = Utils.findRequiredViewAsType(view, 2131296884, "field 'mtrailerTire2'", TextView.class);
        tyreViewHolder.mtrailerDepthText2 = Utils.findRequiredViewAsType(view, 2131296874, "field 'mtrailerDepthText2'", TextView.class);
        tyreViewHolder.mtrailerTireLayout3 = Utils.findRequiredViewAsType(view, 2131296895, "field 'mtrailerTireLayout3'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire3 = Utils.findRequiredViewAsType(view, 2131296885, "field 'mtrailerTire3'", TextView.class);
        tyreViewHolder.mtrailerDepthText3 = Utils.findRequiredViewAsType(view, 2131296875, "field 'mtrailerDepthText3'", TextView.class);
        tyreViewHolder.mtrailerTireLayout4 = Utils.findRequiredViewAsType(view, 2131296896, "field 'mtrailerTireLayout4'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire4 = Utils.findRequiredViewAsType(view, 2131296886, "field 'mtrailerTire4'", TextView.class);
        tyreViewHolder.mtrailerDepthText4 = Utils.findRequiredViewAsType(view, 2131296876, "field 'mtrailerDepthText4'", TextView.class);
        tyreViewHolder.mtrailerTireLayout5 = Utils.findRequiredViewAsType(view, 2131296897, "field 'mtrailerTireLayout5'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire5 = Utils.findRequiredViewAsType(view, 2131296887, "field 'mtrailerTire5'", TextView.class);
        tyreViewHolder.mtrailerDepthText5 = Utils.findRequiredViewAsType(view, 2131296877, "field 'mtrailerDepthText5'", TextView.class);
        tyreViewHolder.mtrailerTireLayout6 = Utils.findRequiredViewAsType(view, 2131296898, "field 'mtrailerTireLayout6'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire6 = Utils.findRequiredViewAsType(view, 2131296888, "field 'mtrailerTire6'", TextView.class);
        tyreViewHolder.mtrailerDepthText6 = Utils.findRequiredViewAsType(view, 2131296878, "field 'mtrailerDepthText6'", TextView.class);
        tyreViewHolder.mtrailerTireLayout7 = Utils.findRequiredViewAsType(view, 2131296899, "field 'mtrailerTireLayout7'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire7 = Utils.findRequiredViewAsType(view, 2131296889, "field 'mtrailerTire7'", TextView.class);
        tyreViewHolder.mtrailerDepthText7 = Utils.findRequiredViewAsType(view, 2131296879, "field 'mtrailerDepthText7'", TextView.class);
        tyreViewHolder.mtrailerTireLayout8 = Utils.findRequiredViewAsType(view, 2131296900, "field 'mtrailerTireLayout8'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire8 = Utils.findRequiredViewAsType(view, 2131296890, "field 'mtrailerTire8'", TextView.class);
        tyreViewHolder.mtrailerDepthText8 = Utils.findRequiredViewAsType(view, 2131296880, "field 'mtrailerDepthText8'", TextView.class);
        tyreViewHolder.mtrailerTireLayout9 = Utils.findRequiredViewAsType(view, 2131296901, "field 'mtrailerTireLayout9'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire9 = Utils.findRequiredViewAsType(view, 2131296891, "field 'mtrailerTire9'", TextView.class);
        tyreViewHolder.mtrailerDepthText9 = Utils.findRequiredViewAsType(view, 2131296881, "field 'mtrailerDepthText9'", TextView.class);
        tyreViewHolder.mtrailerTireLayout10 = Utils.findRequiredViewAsType(view, 2131296893, "field 'mtrailerTireLayout10'", RelativeLayout.class);
        tyreViewHolder.mtrailerTire10 = Utils.findRequiredViewAsType(view, 2131296883, "field 'mtrailerTire10'", TextView.class);
        tyreViewHolder.mtrailerDepthText10 = Utils.findRequiredViewAsType(view, 2131296873, "field 'mtrailerDepthText10'", TextView.class);
        // Hidden by the activity by id lookup whenever it draws a ten-tyre row.
        tyreViewHolder.imgSwap4 = Utils.findRequiredViewAsType(view, 2131296724, "field 'imgSwap4'", ImageView.class);
        // Container of the paired spare section, made visible for two-tyre entries named "Spare
        // Wheel".
        tyreViewHolder.twoSpareAxle = Utils.findRequiredViewAsType(view, 2131297379, "field 'twoSpareAxle'", LinearLayout.class);
        // First spare of the pair: its layout, its label (the raw position code without an axle
        // number), its reading panel and its three reading texts filled by displayTpms.
        tyreViewHolder.spareLayout1 = Utils.findRequiredViewAsType(view, 2131297169, "field 'spareLayout1'", RelativeLayout.class);
        tyreViewHolder.spare1 = Utils.findRequiredViewAsType(view, 2131297164, "field 'spare1'", TextView.class);
        tyreViewHolder.tyreSparePsi1 = Utils.findRequiredViewAsType(view, 2131297449, "field 'tyreSparePsi1'", LinearLayout.class);
        tyreViewHolder.tyreSpareInflation1 = Utils.findRequiredViewAsType(view, 2131297446, "field 'tyreSpareInflation1'", TextView.class);
        tyreViewHolder.tyreSpareTemperature1 = Utils.findRequiredViewAsType(view, 2131297452, "field 'tyreSpareTemperature1'", TextView.class);
        tyreViewHolder.tyreSpareBattery1 = Utils.findRequiredViewAsType(view, 2131297443, "field 'tyreSpareBattery1'", TextView.class);
        // Second spare of the pair, bound the same way as the first; its panel is hidden INVISIBLE
        // when its label is not occupied, so the pair stays aligned.
        tyreViewHolder.spareLayout2 = Utils.findRequiredViewAsType(view, 2131297170, "field 'spareLayout2'", RelativeLayout.class);
        tyreViewHolder.spare2 = Utils.findRequiredViewAsType(view, 2131297165, "field 'spare2'", TextView.class);
        tyreViewHolder.tyreSparePsi2 = Utils.findRequiredViewAsType(view, 2131297450, "field 'tyreSparePsi2'", LinearLayout.class);
        tyreViewHolder.tyreSpareInflation2 = Utils.findRequiredViewAsType(view, 2131297447, "field 'tyreSpareInflation2'", TextView.class);
        tyreViewHolder.tyreSpareTemperature2 = Utils.findRequiredViewAsType(view, 2131297453, "field 'tyreSpareTemperature2'", TextView.class);
        tyreViewHolder.tyreSpareBattery2 = Utils.findRequiredViewAsType(view, 2131297444, "field 'tyreSpareBattery2'", TextView.class);
    }

    /**
     * Clears nothing, so the holder's fields keep their view references after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
