/*
 * Binds each view field of the axle-drawing holder to its widget inside one inflated view, so the
 * activity can fill tyre labels and TPMS readouts and tilt tyre frames by field name. The
 * constructor runs once per holder. It receives the holder and the root view, and fills every
 * field by looking up a resource id and checking the widget's type. Every lookup is required, so
 * one inflated view must carry every id, including the ids of sections the activity later hides.
 * The unbind method clears nothing.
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
 * Implements the library's Unbinder interface so this object can be returned from a bind call.
 * ButterKnife.bind finds this class by appending _ViewBinding to the holder's binary class name,
 * and for a nested class that name contains the dollar sign.
 */
public class AssignTyreAxleConfigActivity$TyreViewHolder_ViewBinding implements Unbinder {
    /**
     * Takes the holder whose fields are written and the view whose subtree is searched. If an id
     * is missing, the call throws IllegalStateException with the "field '...'" text in its
     * message. A widget of another type also throws. So a layout change that renames or retypes a
     * view fails here, when the holder is built, rather than later when the field is used. The
     * assignments go straight into the holder's fields, so those fields cannot be private.
     */
    public AssignTyreAxleConfigActivity$TyreViewHolder_ViewBinding(AssignTyreAxleConfigActivity.TyreViewHolder target, View source) {
        // The six numbered labels also serve as position captions. The activity writes the axle
        // number plus the position text into them, and reads that text back on a click to decide
        // which slot was tapped.
        target.tyre1 = Utils.findRequiredViewAsType(source, R.id.tyre1, "field 'tyre1'", TextView.class);
        target.tyre2 = Utils.findRequiredViewAsType(source, R.id.tyre2, "field 'tyre2'", TextView.class);
        target.tyre3 = Utils.findRequiredViewAsType(source, R.id.tyre3, "field 'tyre3'", TextView.class);
        target.tyre4 = Utils.findRequiredViewAsType(source, R.id.tyre4, "field 'tyre4'", TextView.class);
        target.tyre5 = Utils.findRequiredViewAsType(source, R.id.tyre5, "field 'tyre5'", TextView.class);
        target.tyre6 = Utils.findRequiredViewAsType(source, R.id.tyre6, "field 'tyre6'", TextView.class);
        // These are the depth captions for the six numbered tyres. The first id, depthText, has no
        // numeric suffix, while the rest run from 2 to 6.
        target.depthText = Utils.findRequiredViewAsType(source, R.id.depthText, "field 'depthText'", TextView.class);
        target.depthText2 = Utils.findRequiredViewAsType(source, R.id.depthText2, "field 'depthText2'", TextView.class);
        target.depthText3 = Utils.findRequiredViewAsType(source, R.id.depthText3, "field 'depthText3'", TextView.class);
        target.depthText4 = Utils.findRequiredViewAsType(source, R.id.depthText4, "field 'depthText4'", TextView.class);
        target.depthText5 = Utils.findRequiredViewAsType(source, R.id.depthText5, "field 'depthText5'", TextView.class);
        target.depthText6 = Utils.findRequiredViewAsType(source, R.id.depthText6, "field 'depthText6'", TextView.class);
        // Each *_psi id is a LinearLayout container, not a text view. The activity hides the whole
        // TPMS block through it when a slot is empty or has no sensor. The field names use camel
        // case, such as tyre1Psi, while the ids use an underscore, such as tyre1_psi.
        target.tyre1Psi = Utils.findRequiredViewAsType(source, R.id.tyre1_psi, "field 'tyre1Psi'", LinearLayout.class);
        target.tyre2Psi = Utils.findRequiredViewAsType(source, R.id.tyre2_psi, "field 'tyre2Psi'", LinearLayout.class);
        target.tyre3Psi = Utils.findRequiredViewAsType(source, R.id.tyre3_psi, "field 'tyre3Psi'", LinearLayout.class);
        target.tyre4Psi = Utils.findRequiredViewAsType(source, R.id.tyre4_psi, "field 'tyre4Psi'", LinearLayout.class);
        target.tyre5Psi = Utils.findRequiredViewAsType(source, R.id.tyre5_psi, "field 'tyre5Psi'", LinearLayout.class);
        target.tyre6Psi = Utils.findRequiredViewAsType(source, R.id.tyre6_psi, "field 'tyre6Psi'", LinearLayout.class);
        // The container for the single-spare block. Its id, tyreSparePsi, matches the field name,
        // unlike the numbered containers above.
        target.tyreSparePsi = Utils.findRequiredViewAsType(source, R.id.tyreSparePsi, "field 'tyreSparePsi'", LinearLayout.class);
        // The frames tire1_layout to tire6_layout are RelativeLayouts that the activity rotates
        // for steer axles. Their ids spell "tire", while the label ids spell "tyre".
        target.tireLayout1 = Utils.findRequiredViewAsType(source, R.id.tire1_layout, "field 'tireLayout1'", RelativeLayout.class);
        target.tireLayout2 = Utils.findRequiredViewAsType(source, R.id.tire2_layout, "field 'tireLayout2'", RelativeLayout.class);
        target.tireLayout3 = Utils.findRequiredViewAsType(source, R.id.tire3_layout, "field 'tireLayout3'", RelativeLayout.class);
        target.tireLayout4 = Utils.findRequiredViewAsType(source, R.id.tire4_layout, "field 'tireLayout4'", RelativeLayout.class);
        target.tireLayout5 = Utils.findRequiredViewAsType(source, R.id.tire5_layout, "field 'tireLayout5'", RelativeLayout.class);
        target.tireLayout6 = Utils.findRequiredViewAsType(source, R.id.tire6_layout, "field 'tireLayout6'", RelativeLayout.class);
        // Each numbered tyre binds three readouts in the order temperature, inflation, battery.
        // displayTpms takes them as the psi container, then temperature, inflation and battery. If
        // two fields were swapped here, values would appear in the wrong box.
        target.tyre1Temperature = Utils.findRequiredViewAsType(source, R.id.tyre1Temperature, "field 'tyre1Temperature'", TextView.class);
        target.tyre1Inflation = Utils.findRequiredViewAsType(source, R.id.tyre1Inflation, "field 'tyre1Inflation'", TextView.class);
        target.tyre1Battery = Utils.findRequiredViewAsType(source, R.id.tyre1Battery, "field 'tyre1Battery'", TextView.class);
        target.tyre2Temperature = Utils.findRequiredViewAsType(source, R.id.tyre2Temperature, "field 'tyre2Temperature'", TextView.class);
        target.tyre2Inflation = Utils.findRequiredViewAsType(source, R.id.tyre2Inflation, "field 'tyre2Inflation'", TextView.class);
        target.tyre2Battery = Utils.findRequiredViewAsType(source, R.id.tyre2Battery, "field 'tyre2Battery'", TextView.class);
        target.tyre3Temperature = Utils.findRequiredViewAsType(source, R.id.tyre3Temperature, "field 'tyre3Temperature'", TextView.class);
        target.tyre3Inflation = Utils.findRequiredViewAsType(source, R.id.tyre3Inflation, "field 'tyre3Inflation'", TextView.class);
        target.tyre3Battery = Utils.findRequiredViewAsType(source, R.id.tyre3Battery, "field 'tyre3Battery'", TextView.class);
        target.tyre4Temperature = Utils.findRequiredViewAsType(source, R.id.tyre4Temperature, "field 'tyre4Temperature'", TextView.class);
        target.tyre4Inflation = Utils.findRequiredViewAsType(source, R.id.tyre4Inflation, "field 'tyre4Inflation'", TextView.class);
        target.tyre4Battery = Utils.findRequiredViewAsType(source, R.id.tyre4Battery, "field 'tyre4Battery'", TextView.class);
        target.tyre5Temperature = Utils.findRequiredViewAsType(source, R.id.tyre5Temperature, "field 'tyre5Temperature'", TextView.class);
        target.tyre5Inflation = Utils.findRequiredViewAsType(source, R.id.tyre5Inflation, "field 'tyre5Inflation'", TextView.class);
        target.tyre5Battery = Utils.findRequiredViewAsType(source, R.id.tyre5Battery, "field 'tyre5Battery'", TextView.class);
        target.tyre6Temperature = Utils.findRequiredViewAsType(source, R.id.tyre6Temperature, "field 'tyre6Temperature'", TextView.class);
        target.tyre6Inflation = Utils.findRequiredViewAsType(source, R.id.tyre6Inflation, "field 'tyre6Inflation'", TextView.class);
        target.tyre6Battery = Utils.findRequiredViewAsType(source, R.id.tyre6Battery, "field 'tyre6Battery'", TextView.class);
        // The readouts for the single spare. Their ids put an underscore after "tyre", and the
        // battery id is spelled tyre_spareBatery, which must match the layout exactly.
        target.tyreSpareTemperature = Utils.findRequiredViewAsType(source, R.id.tyre_spareTemperature, "field 'tyreSpareTemperature'", TextView.class);
        target.tyreSpareInflation = Utils.findRequiredViewAsType(source, R.id.tyre_spareInflation, "field 'tyreSpareInflation'", TextView.class);
        target.tyreSpareBattery = Utils.findRequiredViewAsType(source, R.id.tyre_spareBatery, "field 'tyreSpareBattery'", TextView.class);
        // The container for the eight-tyre section. The activity shows or hides this section as a
        // whole.
        target.eightTireLayout = Utils.findRequiredViewAsType(source, R.id.eight_tire_layout, "field 'eightTireLayout'", RelativeLayout.class);
        // The trailer frames continue the tire*_layout numbering. trailerTireLayout1 to
        // trailerTireLayout8 bind tire7_layout to tire14_layout, so the id number is the field
        // index plus six. For example, trailerTireLayout4 binds tire10_layout.
        target.trailerTireLayout1 = Utils.findRequiredViewAsType(source, R.id.tire7_layout, "field 'trailerTireLayout1'", RelativeLayout.class);
        // Each trailer slot binds three views in the order frame, label, depth caption. The
        // eight-tyre branch fills the labels with the axle number plus the position text.
        target.trailerTire1 = Utils.findRequiredViewAsType(source, R.id.trailer_tire1, "field 'trailerTire1'", TextView.class);
        target.trailerDepthText1 = Utils.findRequiredViewAsType(source, R.id.trailer_depthText1, "field 'trailerDepthText1'", TextView.class);
        target.trailerTireLayout2 = Utils.findRequiredViewAsType(source, R.id.tire8_layout, "field 'trailerTireLayout2'", RelativeLayout.class);
        target.trailerTire2 = Utils.findRequiredViewAsType(source, R.id.trailer_tire2, "field 'trailerTire2'", TextView.class);
        target.trailerDepthText2 = Utils.findRequiredViewAsType(source, R.id.trailer_depthText2, "field 'trailerDepthText2'", TextView.class);
        target.trailerTireLayout3 = Utils.findRequiredViewAsType(source, R.id.tire9_layout, "field 'trailerTireLayout3'", RelativeLayout.class);
        target.trailerTire3 = Utils.findRequiredViewAsType(source, R.id.trailer_tire3, "field 'trailerTire3'", TextView.class);
        target.trailerDepthText3 = Utils.findRequiredViewAsType(source, R.id.trailer_depthText3, "field 'trailerDepthText3'", TextView.class);
        target.trailerTireLayout4 = Utils.findRequiredViewAsType(source, R.id.tire10_layout, "field 'trailerTireLayout4'", RelativeLayout.class);
        target.trailerTire4 = Utils.findRequiredViewAsType(source, R.id.trailer_tire4, "field 'trailerTire4'", TextView.class);
        target.trailerDepthText4 = Utils.findRequiredViewAsType(source, R.id.trailer_depthText4, "field 'trailerDepthText4'", TextView.class);
        // imgSwap2 is bound between the fourth and fifth trailer tyres. Like imgSwap3 and
        // imgSwap4, it must be an ImageView in the layout, or construction fails.
        target.imgSwap2 = Utils.findRequiredViewAsType(source, R.id.imgSwap2, "field 'imgSwap2'", ImageView.class);
        target.trailerTireLayout5 = Utils.findRequiredViewAsType(source, R.id.tire11_layout, "field 'trailerTireLayout5'", RelativeLayout.class);
        target.trailerTire5 = Utils.findRequiredViewAsType(source, R.id.trailer_tire5, "field 'trailerTire5'", TextView.class);
        target.trailerDepthText5 = Utils.findRequiredViewAsType(source, R.id.trailer_depthText5, "field 'trailerDepthText5'", TextView.class);
        target.trailerTireLayout6 = Utils.findRequiredViewAsType(source, R.id.tire12_layout, "field 'trailerTireLayout6'", RelativeLayout.class);
        target.trailerTire6 = Utils.findRequiredViewAsType(source, R.id.trailer_tire6, "field 'trailerTire6'", TextView.class);
        target.trailerDepthText6 = Utils.findRequiredViewAsType(source, R.id.trailer_depthText6, "field 'trailerDepthText6'", TextView.class);
        target.trailerTireLayout7 = Utils.findRequiredViewAsType(source, R.id.tire13_layout, "field 'trailerTireLayout7'", RelativeLayout.class);
        target.trailerTire7 = Utils.findRequiredViewAsType(source, R.id.trailer_tire7, "field 'trailerTire7'", TextView.class);
        target.trailerDepthText7 = Utils.findRequiredViewAsType(source, R.id.trailer_depthText7, "field 'trailerDepthText7'", TextView.class);
        target.trailerTireLayout8 = Utils.findRequiredViewAsType(source, R.id.tire14_layout, "field 'trailerTireLayout8'", RelativeLayout.class);
        target.trailerTire8 = Utils.findRequiredViewAsType(source, R.id.trailer_tire8, "field 'trailerTire8'", TextView.class);
        target.trailerDepthText8 = Utils.findRequiredViewAsType(source, R.id.trailer_depthText8, "field 'trailerDepthText8'", TextView.class);
        // The eight-tyre branch hides the view with this id. Because it is bound here, the layout
        // must still contain it.
        target.imgSwap3 = Utils.findRequiredViewAsType(source, R.id.imgSwap3, "field 'imgSwap3'", ImageView.class);
        // The container for the ten-tyre section. The eight-tyre and ten-tyre branches each show
        // one of these two containers and hide the other.
        target.tenTireLayout = Utils.findRequiredViewAsType(source, R.id.ten_tire_layout, "field 'tenTireLayout'", RelativeLayout.class);
        // The numbering continues again: mtrailerTireLayout1 to mtrailerTireLayout10 bind
        // tire15_layout to tire24_layout. The id number is the field index plus fourteen, so
        // mtrailerTireLayout3 binds tire17_layout.
        target.mtrailerTireLayout1 = Utils.findRequiredViewAsType(source, R.id.tire15_layout, "field 'mtrailerTireLayout1'", RelativeLayout.class);
        // The ten-tyre labels are mtrailerTire1 to mtrailerTire10. The activity fills them in
        // order from the first to the tenth position entry.
        target.mtrailerTire1 = Utils.findRequiredViewAsType(source, R.id.mtrailer_tire1, "field 'mtrailerTire1'", TextView.class);
        target.mtrailerDepthText1 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depthText1, "field 'mtrailerDepthText1'", TextView.class);
        target.mtrailerTireLayout2 = Utils.findRequiredViewAsType(source, R.id.tire16_layout, "field 'mtrailerTireLayout2'", RelativeLayout.class);
        target.mtrailerTire2 = Utils.findRequiredViewAsType(source, R.id.mtrailer_tire2, "field 'mtrailerTire2'", TextView.class);
        target.mtrailerDepthText2 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depthText2, "field 'mtrailerDepthText2'", TextView.class);
        target.mtrailerTireLayout3 = Utils.findRequiredViewAsType(source, R.id.tire17_layout, "field 'mtrailerTireLayout3'", RelativeLayout.class);
        target.mtrailerTire3 = Utils.findRequiredViewAsType(source, R.id.mtrailer_tire3, "field 'mtrailerTire3'", TextView.class);
        target.mtrailerDepthText3 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depthText3, "field 'mtrailerDepthText3'", TextView.class);
        target.mtrailerTireLayout4 = Utils.findRequiredViewAsType(source, R.id.tire18_layout, "field 'mtrailerTireLayout4'", RelativeLayout.class);
        target.mtrailerTire4 = Utils.findRequiredViewAsType(source, R.id.mtrailer_tire4, "field 'mtrailerTire4'", TextView.class);
        target.mtrailerDepthText4 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depthText4, "field 'mtrailerDepthText4'", TextView.class);
        target.mtrailerTireLayout5 = Utils.findRequiredViewAsType(source, R.id.tire19_layout, "field 'mtrailerTireLayout5'", RelativeLayout.class);
        target.mtrailerTire5 = Utils.findRequiredViewAsType(source, R.id.mtrailer_tire5, "field 'mtrailerTire5'", TextView.class);
        target.mtrailerDepthText5 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depthText5, "field 'mtrailerDepthText5'", TextView.class);
        target.mtrailerTireLayout6 = Utils.findRequiredViewAsType(source, R.id.tire20_layout, "field 'mtrailerTireLayout6'", RelativeLayout.class);
        target.mtrailerTire6 = Utils.findRequiredViewAsType(source, R.id.mtrailer_tire6, "field 'mtrailerTire6'", TextView.class);
        target.mtrailerDepthText6 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depthText6, "field 'mtrailerDepthText6'", TextView.class);
        target.mtrailerTireLayout7 = Utils.findRequiredViewAsType(source, R.id.tire21_layout, "field 'mtrailerTireLayout7'", RelativeLayout.class);
        target.mtrailerTire7 = Utils.findRequiredViewAsType(source, R.id.mtrailer_tire7, "field 'mtrailerTire7'", TextView.class);
        target.mtrailerDepthText7 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depthText7, "field 'mtrailerDepthText7'", TextView.class);
        target.mtrailerTireLayout8 = Utils.findRequiredViewAsType(source, R.id.tire22_layout, "field 'mtrailerTireLayout8'", RelativeLayout.class);
        target.mtrailerTire8 = Utils.findRequiredViewAsType(source, R.id.mtrailer_tire8, "field 'mtrailerTire8'", TextView.class);
        target.mtrailerDepthText8 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depthText8, "field 'mtrailerDepthText8'", TextView.class);
        target.mtrailerTireLayout9 = Utils.findRequiredViewAsType(source, R.id.tire23_layout, "field 'mtrailerTireLayout9'", RelativeLayout.class);
        target.mtrailerTire9 = Utils.findRequiredViewAsType(source, R.id.mtrailer_tire9, "field 'mtrailerTire9'", TextView.class);
        target.mtrailerDepthText9 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depthText9, "field 'mtrailerDepthText9'", TextView.class);
        target.mtrailerTireLayout10 = Utils.findRequiredViewAsType(source, R.id.tire24_layout, "field 'mtrailerTireLayout10'", RelativeLayout.class);
        target.mtrailerTire10 = Utils.findRequiredViewAsType(source, R.id.mtrailer_tire10, "field 'mtrailerTire10'", TextView.class);
        target.mtrailerDepthText10 = Utils.findRequiredViewAsType(source, R.id.mtrailer_depthText10, "field 'mtrailerDepthText10'", TextView.class);
        // The ten-tyre branch hides the view with this id, using findViewById rather than this
        // field.
        target.imgSwap4 = Utils.findRequiredViewAsType(source, R.id.imgSwap4, "field 'imgSwap4'", ImageView.class);
        // The container shown only for a two-tyre spare axle. The fields that follow are its two
        // spare slots, each with a frame, a label, a TPMS container and three readouts.
        target.twoSpareAxle = Utils.findRequiredViewAsType(source, R.id.two_spare_axle, "field 'twoSpareAxle'", LinearLayout.class);
        // spareLayout1 and spareLayout2 are the frames of the two spare slots.
        target.spareLayout1 = Utils.findRequiredViewAsType(source, R.id.spareLayout1, "field 'spareLayout1'", RelativeLayout.class);
        target.spare1 = Utils.findRequiredViewAsType(source, R.id.spare1, "field 'spare1'", TextView.class);
        // Here the field names and ids diverge: tyreSparePsi1 binds spare1_psi. The three readouts
        // bind tyre_spare1Inflation, tyre_spare1Temperature and tyre_spare1Battery, in
        // inflation-temperature-battery order, unlike the numbered tyres.
        target.tyreSparePsi1 = Utils.findRequiredViewAsType(source, R.id.spare1_psi, "field 'tyreSparePsi1'", LinearLayout.class);
        target.tyreSpareInflation1 = Utils.findRequiredViewAsType(source, R.id.tyre_spare1Inflation, "field 'tyreSpareInflation1'", TextView.class);
        target.tyreSpareTemperature1 = Utils.findRequiredViewAsType(source, R.id.tyre_spare1Temperature, "field 'tyreSpareTemperature1'", TextView.class);
        target.tyreSpareBattery1 = Utils.findRequiredViewAsType(source, R.id.tyre_spare1Battery, "field 'tyreSpareBattery1'", TextView.class);
        // The second spare slot mirrors the first, with the digit 2 in every id and field.
        target.spareLayout2 = Utils.findRequiredViewAsType(source, R.id.spareLayout2, "field 'spareLayout2'", RelativeLayout.class);
        target.spare2 = Utils.findRequiredViewAsType(source, R.id.spare2, "field 'spare2'", TextView.class);
        target.tyreSparePsi2 = Utils.findRequiredViewAsType(source, R.id.spare2_psi, "field 'tyreSparePsi2'", LinearLayout.class);
        target.tyreSpareInflation2 = Utils.findRequiredViewAsType(source, R.id.tyre_spare2Inflation, "field 'tyreSpareInflation2'", TextView.class);
        target.tyreSpareTemperature2 = Utils.findRequiredViewAsType(source, R.id.tyre_spare2Temperature, "field 'tyreSpareTemperature2'", TextView.class);
        // This is the last binding. If any earlier lookup throws, the holder is left half-filled
        // and the exception leaves the constructor, so creating the holder fails.
        target.tyreSpareBattery2 = Utils.findRequiredViewAsType(source, R.id.tyre_spare2Battery, "field 'tyreSpareBattery2'", TextView.class);
    }

    /**
     * unbind has an empty body, so after it runs the holder's fields still point at the same
     * views.
     */
    @Override
    public void unbind() {
    }
}
