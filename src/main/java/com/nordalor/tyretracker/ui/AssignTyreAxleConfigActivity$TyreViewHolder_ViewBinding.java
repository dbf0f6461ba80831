package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Assigns each TyreViewHolder field from the view with the matching id. findRequiredViewAsType
 * throws if an id is missing or the view has the wrong type. So every field must exist in the
 * shared layout even when the current tyre-count branch hides it.
 */
public class AssignTyreAxleConfigActivity$TyreViewHolder_ViewBinding implements Unbinder {
    public AssignTyreAxleConfigActivity$TyreViewHolder_ViewBinding(AssignTyreAxleConfigActivity.TyreViewHolder target, View source) {
        target.tyre1 = Utils.findRequiredViewAsType(source, 2131297298, "field 'tyre1'", TextView.class);
        target.tyre2 = Utils.findRequiredViewAsType(source, 2131297299, "field 'tyre2'", TextView.class);
        target.tyre3 = Utils.findRequiredViewAsType(source, 2131297300, "field 'tyre3'", TextView.class);
        target.tyre4 = Utils.findRequiredViewAsType(source, 2131297301, "field 'tyre4'", TextView.class);
        target.tyre5 = Utils.findRequiredViewAsType(source, 2131297302, "field 'tyre5'", TextView.class);
        target.tyre6 = Utils.findRequiredViewAsType(source, 2131297303, "field 'tyre6'", TextView.class);
        target.depthText = Utils.findRequiredViewAsType(source, 2131296561, "field 'depthText'", TextView.class);
        target.depthText2 = Utils.findRequiredViewAsType(source, 2131296562, "field 'depthText2'", TextView.class);
        target.depthText3 = Utils.findRequiredViewAsType(source, 2131296563, "field 'depthText3'", TextView.class);
        target.depthText4 = Utils.findRequiredViewAsType(source, 2131296564, "field 'depthText4'", TextView.class);
        target.depthText5 = Utils.findRequiredViewAsType(source, 2131296565, "field 'depthText5'", TextView.class);
        target.depthText6 = Utils.findRequiredViewAsType(source, 2131296566, "field 'depthText6'", TextView.class);
        target.tyre1Psi = Utils.findRequiredViewAsType(source, 2131297399, "field 'tyre1Psi'", LinearLayout.class);
        target.tyre2Psi = Utils.findRequiredViewAsType(source, 2131297404, "field 'tyre2Psi'", LinearLayout.class);
        target.tyre3Psi = Utils.findRequiredViewAsType(source, 2131297409, "field 'tyre3Psi'", LinearLayout.class);
        target.tyre4Psi = Utils.findRequiredViewAsType(source, 2131297414, "field 'tyre4Psi'", LinearLayout.class);
        target.tyre5Psi = Utils.findRequiredViewAsType(source, 2131297419, "field 'tyre5Psi'", LinearLayout.class);
        target.tyre6Psi = Utils.findRequiredViewAsType(source, 2131297424, "field 'tyre6Psi'", LinearLayout.class);
        target.tyreSparePsi = Utils.findRequiredViewAsType(source, 2131297448, "field 'tyreSparePsi'", LinearLayout.class);
        target.tireLayout1 = Utils.findRequiredViewAsType(source, 2131297304, "field 'tireLayout1'", RelativeLayout.class);
        target.tireLayout2 = Utils.findRequiredViewAsType(source, 2131297305, "field 'tireLayout2'", RelativeLayout.class);
        target.tireLayout3 = Utils.findRequiredViewAsType(source, 2131297306, "field 'tireLayout3'", RelativeLayout.class);
        target.tireLayout4 = Utils.findRequiredViewAsType(source, 2131297307, "field 'tireLayout4'", RelativeLayout.class);
        target.tireLayout5 = Utils.findRequiredViewAsType(source, 2131297308, "field 'tireLayout5'", RelativeLayout.class);
        target.tireLayout6 = Utils.findRequiredViewAsType(source, 2131297309, "field 'tireLayout6'", RelativeLayout.class);
        target.tyre1Temperature = Utils.findRequiredViewAsType(source, 2131297400, "field 'tyre1Temperature'", TextView.class);
        target.tyre1Inflation = Utils.findRequiredViewAsType(source, 2131297398, "field 'tyre1Inflation'", TextView.class);
        target.tyre1Battery = Utils.findRequiredViewAsType(source, 2131297397, "field 'tyre1Battery'", TextView.class);
        target.tyre2Temperature = Utils.findRequiredViewAsType(source, 2131297405, "field 'tyre2Temperature'", TextView.class);
        target.tyre2Inflation = Utils.findRequiredViewAsType(source, 2131297403, "field 'tyre2Inflation'", TextView.class);
        target.tyre2Battery = Utils.findRequiredViewAsType(source, 2131297402, "field 'tyre2Battery'", TextView.class);
        target.tyre3Temperature = Utils.findRequiredViewAsType(source, 2131297410, "field 'tyre3Temperature'", TextView.class);
        target.tyre3Inflation = Utils.findRequiredViewAsType(source, 2131297408, "field 'tyre3Inflation'", TextView.class);
        target.tyre3Battery = Utils.findRequiredViewAsType(source, 2131297407, "field 'tyre3Battery'", TextView.class);
        target.tyre4Temperature = Utils.findRequiredViewAsType(source, 2131297415, "field 'tyre4Temperature'", TextView.class);
        target.tyre4Inflation = Utils.findRequiredViewAsType(source, 2131297413, "field 'tyre4Inflation'", TextView.class);
        target.tyre4Battery = Utils.findRequiredViewAsType(source, 2131297412, "field 'tyre4Battery'", TextView.class);
        target.tyre5Temperature = Utils.findRequiredViewAsType(source, 2131297420, "field 'tyre5Temperature'", TextView.class);
        target.tyre5Inflation = Utils.findRequiredViewAsType(source, 2131297418, "field 'tyre5Inflation'", TextView.class);
        target.tyre5Battery = Utils.findRequiredViewAsType(source, 2131297417, "field 'tyre5Battery'", TextView.class);
        target.tyre6Temperature = Utils.findRequiredViewAsType(source, 2131297425, "field 'tyre6Temperature'", TextView.class);
        target.tyre6Inflation = Utils.findRequiredViewAsType(source, 2131297423, "field 'tyre6Inflation'", TextView.class);
        target.tyre6Battery = Utils.findRequiredViewAsType(source, 2131297422, "field 'tyre6Battery'", TextView.class);
        target.tyreSpareTemperature = Utils.findRequiredViewAsType(source, 2131297451, "field 'tyreSpareTemperature'", TextView.class);
        target.tyreSpareInflation = Utils.findRequiredViewAsType(source, 2131297445, "field 'tyreSpareInflation'", TextView.class);
        target.tyreSpareBattery = Utils.findRequiredViewAsType(source, 2131297442, "field 'tyreSpareBattery'", TextView.class);
        target.eightTireLayout = Utils.findRequiredViewAsType(source, 2131296608, "field 'eightTireLayout'", RelativeLayout.class);
        target.trailerTireLayout1 = Utils.findRequiredViewAsType(source, 2131297344, "field 'trailerTireLayout1'", RelativeLayout.class);
        target.trailerTire1 = Utils.findRequiredViewAsType(source, 2131297336, "field 'trailerTire1'", TextView.class);
        target.trailerDepthText1 = Utils.findRequiredViewAsType(source, 2131297328, "field 'trailerDepthText1'", TextView.class);
        target.trailerTireLayout2 = Utils.findRequiredViewAsType(source, 2131297345, "field 'trailerTireLayout2'", RelativeLayout.class);
        target.trailerTire2 = Utils.findRequiredViewAsType(source, 2131297337, "field 'trailerTire2'", TextView.class);
        target.trailerDepthText2 = Utils.findRequiredViewAsType(source, 2131297329, "field 'trailerDepthText2'", TextView.class);
        target.trailerTireLayout3 = Utils.findRequiredViewAsType(source, 2131297346, "field 'trailerTireLayout3'", RelativeLayout.class);
        target.trailerTire3 = Utils.findRequiredViewAsType(source, 2131297338, "field 'trailerTire3'", TextView.class);
        target.trailerDepthText3 = Utils.findRequiredViewAsType(source, 2131297330, "field 'trailerDepthText3'", TextView.class);
        target.trailerTireLayout4 = Utils.findRequiredViewAsType(source, 2131297347, "field 'trailerTireLayout4'", RelativeLayout.class);
        target.trailerTire4 = Utils.findRequiredViewAsType(source, 2131297339, "field 'trailerTire4'", TextView.class);
        target.trailerDepthText4 = Utils.findRequiredViewAsType(source, 2131297331, "field 'trailerDepthText4'", TextView.class);
        target.imgSwap2 = Utils.findRequiredViewAsType(source, 2131296722, "field 'imgSwap2'", ImageView.class);
        target.trailerTireLayout5 = Utils.findRequiredViewAsType(source, 2131297348, "field 'trailerTireLayout5'", RelativeLayout.class);
        target.trailerTire5 = Utils.findRequiredViewAsType(source, 2131297340, "field 'trailerTire5'", TextView.class);
        target.trailerDepthText5 = Utils.findRequiredViewAsType(source, 2131297332, "field 'trailerDepthText5'", TextView.class);
        target.trailerTireLayout6 = Utils.findRequiredViewAsType(source, 2131297349, "field 'trailerTireLayout6'", RelativeLayout.class);
        target.trailerTire6 = Utils.findRequiredViewAsType(source, 2131297341, "field 'trailerTire6'", TextView.class);
        target.trailerDepthText6 = Utils.findRequiredViewAsType(source, 2131297333, "field 'trailerDepthText6'", TextView.class);
        target.trailerTireLayout7 = Utils.findRequiredViewAsType(source, 2131297350, "field 'trailerTireLayout7'", RelativeLayout.class);
        target.trailerTire7 = Utils.findRequiredViewAsType(source, 2131297342, "field 'trailerTire7'", TextView.class);
        target.trailerDepthText7 = Utils.findRequiredViewAsType(source, 2131297334, "field 'trailerDepthText7'", TextView.class);
        target.trailerTireLayout8 = Utils.findRequiredViewAsType(source, 2131297351, "field 'trailerTireLayout8'", RelativeLayout.class);
        target.trailerTire8 = Utils.findRequiredViewAsType(source, 2131297343, "field 'trailerTire8'", TextView.class);
        target.trailerDepthText8 = Utils.findRequiredViewAsType(source, 2131297335, "field 'trailerDepthText8'", TextView.class);
        target.imgSwap3 = Utils.findRequiredViewAsType(source, 2131296723, "field 'imgSwap3'", ImageView.class);
        target.tenTireLayout = Utils.findRequiredViewAsType(source, 2131297247, "field 'tenTireLayout'", RelativeLayout.class);
        target.mtrailerTireLayout1 = Utils.findRequiredViewAsType(source, 2131296892, "field 'mtrailerTireLayout1'", RelativeLayout.class);
        target.mtrailerTire1 = Utils.findRequiredViewAsType(source, 2131296882, "field 'mtrailerTire1'", TextView.class);
        target.mtrailerDepthText1 = Utils.findRequiredViewAsType(source, 2131296872, "field 'mtrailerDepthText1'", TextView.class);
        target.mtrailerTireLayout2 = Utils.findRequiredViewAsType(source, 2131296894, "field 'mtrailerTireLayout2'", RelativeLayout.class);
        target.mtrailerTire2 = Utils.findRequiredViewAsType(source, 2131296884, "field 'mtrailerTire2'", TextView.class);
        target.mtrailerDepthText2 = Utils.findRequiredViewAsType(source, 2131296874, "field 'mtrailerDepthText2'", TextView.class);
        target.mtrailerTireLayout3 = Utils.findRequiredViewAsType(source, 2131296895, "field 'mtrailerTireLayout3'", RelativeLayout.class);
        target.mtrailerTire3 = Utils.findRequiredViewAsType(source, 2131296885, "field 'mtrailerTire3'", TextView.class);
        target.mtrailerDepthText3 = Utils.findRequiredViewAsType(source, 2131296875, "field 'mtrailerDepthText3'", TextView.class);
        target.mtrailerTireLayout4 = Utils.findRequiredViewAsType(source, 2131296896, "field 'mtrailerTireLayout4'", RelativeLayout.class);
        target.mtrailerTire4 = Utils.findRequiredViewAsType(source, 2131296886, "field 'mtrailerTire4'", TextView.class);
        target.mtrailerDepthText4 = Utils.findRequiredViewAsType(source, 2131296876, "field 'mtrailerDepthText4'", TextView.class);
        target.mtrailerTireLayout5 = Utils.findRequiredViewAsType(source, 2131296897, "field 'mtrailerTireLayout5'", RelativeLayout.class);
        target.mtrailerTire5 = Utils.findRequiredViewAsType(source, 2131296887, "field 'mtrailerTire5'", TextView.class);
        target.mtrailerDepthText5 = Utils.findRequiredViewAsType(source, 2131296877, "field 'mtrailerDepthText5'", TextView.class);
        target.mtrailerTireLayout6 = Utils.findRequiredViewAsType(source, 2131296898, "field 'mtrailerTireLayout6'", RelativeLayout.class);
        target.mtrailerTire6 = Utils.findRequiredViewAsType(source, 2131296888, "field 'mtrailerTire6'", TextView.class);
        target.mtrailerDepthText6 = Utils.findRequiredViewAsType(source, 2131296878, "field 'mtrailerDepthText6'", TextView.class);
        target.mtrailerTireLayout7 = Utils.findRequiredViewAsType(source, 2131296899, "field 'mtrailerTireLayout7'", RelativeLayout.class);
        target.mtrailerTire7 = Utils.findRequiredViewAsType(source, 2131296889, "field 'mtrailerTire7'", TextView.class);
        target.mtrailerDepthText7 = Utils.findRequiredViewAsType(source, 2131296879, "field 'mtrailerDepthText7'", TextView.class);
        target.mtrailerTireLayout8 = Utils.findRequiredViewAsType(source, 2131296900, "field 'mtrailerTireLayout8'", RelativeLayout.class);
        target.mtrailerTire8 = Utils.findRequiredViewAsType(source, 2131296890, "field 'mtrailerTire8'", TextView.class);
        target.mtrailerDepthText8 = Utils.findRequiredViewAsType(source, 2131296880, "field 'mtrailerDepthText8'", TextView.class);
        target.mtrailerTireLayout9 = Utils.findRequiredViewAsType(source, 2131296901, "field 'mtrailerTireLayout9'", RelativeLayout.class);
        target.mtrailerTire9 = Utils.findRequiredViewAsType(source, 2131296891, "field 'mtrailerTire9'", TextView.class);
        target.mtrailerDepthText9 = Utils.findRequiredViewAsType(source, 2131296881, "field 'mtrailerDepthText9'", TextView.class);
        target.mtrailerTireLayout10 = Utils.findRequiredViewAsType(source, 2131296893, "field 'mtrailerTireLayout10'", RelativeLayout.class);
        target.mtrailerTire10 = Utils.findRequiredViewAsType(source, 2131296883, "field 'mtrailerTire10'", TextView.class);
        target.mtrailerDepthText10 = Utils.findRequiredViewAsType(source, 2131296873, "field 'mtrailerDepthText10'", TextView.class);
        target.imgSwap4 = Utils.findRequiredViewAsType(source, 2131296724, "field 'imgSwap4'", ImageView.class);
        target.twoSpareAxle = Utils.findRequiredViewAsType(source, 2131297379, "field 'twoSpareAxle'", LinearLayout.class);
        target.spareLayout1 = Utils.findRequiredViewAsType(source, 2131297169, "field 'spareLayout1'", RelativeLayout.class);
        target.spare1 = Utils.findRequiredViewAsType(source, 2131297164, "field 'spare1'", TextView.class);
        target.tyreSparePsi1 = Utils.findRequiredViewAsType(source, 2131297449, "field 'tyreSparePsi1'", LinearLayout.class);
        target.tyreSpareInflation1 = Utils.findRequiredViewAsType(source, 2131297446, "field 'tyreSpareInflation1'", TextView.class);
        target.tyreSpareTemperature1 = Utils.findRequiredViewAsType(source, 2131297452, "field 'tyreSpareTemperature1'", TextView.class);
        target.tyreSpareBattery1 = Utils.findRequiredViewAsType(source, 2131297443, "field 'tyreSpareBattery1'", TextView.class);
        target.spareLayout2 = Utils.findRequiredViewAsType(source, 2131297170, "field 'spareLayout2'", RelativeLayout.class);
        target.spare2 = Utils.findRequiredViewAsType(source, 2131297165, "field 'spare2'", TextView.class);
        target.tyreSparePsi2 = Utils.findRequiredViewAsType(source, 2131297450, "field 'tyreSparePsi2'", LinearLayout.class);
        target.tyreSpareInflation2 = Utils.findRequiredViewAsType(source, 2131297447, "field 'tyreSpareInflation2'", TextView.class);
        target.tyreSpareTemperature2 = Utils.findRequiredViewAsType(source, 2131297453, "field 'tyreSpareTemperature2'", TextView.class);
        target.tyreSpareBattery2 = Utils.findRequiredViewAsType(source, 2131297444, "field 'tyreSpareBattery2'", TextView.class);
    }

    /**
     * No-op; the bound references are not released.
     */
    @Override
    public void unbind() {
    }
}
