/*
 * Copies views out of an inflated tyre-selection row into a SwapTyresAxleConfig.TyreViewHolder:
 * each statement finds one view by id under source, checks its class and assigns it to the field
 * named in its description. The holder's constructor calls ButterKnife.bind, which reaches the
 * constructor here by class name. SwapTyresAxleConfig then reads these fields to label slots, show
 * sensor readouts, tilt steer-axle slots and attach click listeners. The ids cover axle slots 1 to
 * 6 with their readouts, an eight-slot block, a ten-slot block, a single spare and a pair of
 * spares.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class SwapTyresAxleConfig$TyreViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs once per holder, while the fragment builds a row. Every lookup is required: a missing id
   * or a view of another class makes Utils.findRequiredViewAsType throw IllegalStateException
   * naming the quoted field. The source layout, swaptyre_select in the fragment, must therefore
   * contain all of these ids, even though each row fills only one block. Lookups run top to
   * bottom, so only the first absent id is reported.
   */
  public SwapTyresAxleConfig$TyreViewHolder_ViewBinding(SwapTyresAxleConfig.TyreViewHolder target, View source) {
    // tyre1 and tyre2 are the labels a two-tyre axle row fills with axle number plus suffix. The
    // fragment reads their text back for the TPMS lookup, the fitted marking and the click
    // handler.
    target.tyre1 = Utils.findRequiredViewAsType(source, R.id.tyre1, "field 'tyre1'", TextView.class);
    target.tyre2 = Utils.findRequiredViewAsType(source, R.id.tyre2, "field 'tyre2'", TextView.class);
    // tyre3 to tyre6 serve the four-tyre row in the same way; the two-tyre row leaves them as the
    // layout defines them.
    target.tyre3 = Utils.findRequiredViewAsType(source, R.id.tyre3, "field 'tyre3'", TextView.class);
    target.tyre4 = Utils.findRequiredViewAsType(source, R.id.tyre4, "field 'tyre4'", TextView.class);
    target.tyre5 = Utils.findRequiredViewAsType(source, R.id.tyre5, "field 'tyre5'", TextView.class);
    target.tyre6 = Utils.findRequiredViewAsType(source, R.id.tyre6, "field 'tyre6'", TextView.class);
    // Six depth labels, required like every other id here.
    target.depthText = Utils.findRequiredViewAsType(source, R.id.depthText, "field 'depthText'", TextView.class);
    target.depthText2 = Utils.findRequiredViewAsType(source, R.id.depthText2, "field 'depthText2'", TextView.class);
    target.depthText3 = Utils.findRequiredViewAsType(source, R.id.depthText3, "field 'depthText3'", TextView.class);
    target.depthText4 = Utils.findRequiredViewAsType(source, R.id.depthText4, "field 'depthText4'", TextView.class);
    target.depthText5 = Utils.findRequiredViewAsType(source, R.id.depthText5, "field 'depthText5'", TextView.class);
    target.depthText6 = Utils.findRequiredViewAsType(source, R.id.depthText6, "field 'depthText6'", TextView.class);
    // tire1 to tire6 (ids without the y) are the slot containers rather than the labels. On a
    // steer axle the fragment rotates tire1 and tire2 for a two-tyre row, and tire3 to tire6 for a
    // four-tyre row, by 5 degrees each.
    target.tireLayout1 = Utils.findRequiredViewAsType(source, R.id.tire1, "field 'tireLayout1'", RelativeLayout.class);
    target.tireLayout2 = Utils.findRequiredViewAsType(source, R.id.tire2, "field 'tireLayout2'", RelativeLayout.class);
    target.tireLayout3 = Utils.findRequiredViewAsType(source, R.id.tire3, "field 'tireLayout3'", RelativeLayout.class);
    target.tireLayout4 = Utils.findRequiredViewAsType(source, R.id.tire4, "field 'tireLayout4'", RelativeLayout.class);
    target.tireLayout5 = Utils.findRequiredViewAsType(source, R.id.tire5, "field 'tireLayout5'", RelativeLayout.class);
    target.tireLayout6 = Utils.findRequiredViewAsType(source, R.id.tire6, "field 'tireLayout6'", RelativeLayout.class);
    // Readout panels per slot. For slots 1 to 6, a panel goes invisible when displayTpms finds a
    // tyre without a sensor id, when its slot is the swapped position, or when no fitted tyre sits
    // there. tyreSparePsi is the single spare's panel.
    target.tyre1Psi = Utils.findRequiredViewAsType(source, R.id.tyre1Psi, "field 'tyre1Psi'", LinearLayout.class);
    target.tyre2Psi = Utils.findRequiredViewAsType(source, R.id.tyre2Psi, "field 'tyre2Psi'", LinearLayout.class);
    target.tyre3Psi = Utils.findRequiredViewAsType(source, R.id.tyre3Psi, "field 'tyre3Psi'", LinearLayout.class);
    target.tyre4Psi = Utils.findRequiredViewAsType(source, R.id.tyre4Psi, "field 'tyre4Psi'", LinearLayout.class);
    target.tyre5Psi = Utils.findRequiredViewAsType(source, R.id.tyre5Psi, "field 'tyre5Psi'", LinearLayout.class);
    target.tyre6Psi = Utils.findRequiredViewAsType(source, R.id.tyre6Psi, "field 'tyre6Psi'", LinearLayout.class);
    target.tyreSparePsi = Utils.findRequiredViewAsType(source, R.id.tyreSparePsi, "field 'tyreSparePsi'", LinearLayout.class);
    // Temperature, inflation and battery texts for slot 1, followed by the same triple for slots 2
    // to 6 and the single spare. displayTpms fills them with whole degrees and a degree sign,
    // whole psi followed by " P", and a fixed four-block battery string.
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
    // Single-spare readouts, which the one-tyre row passes to displayTpms.
    target.tyreSpareTemperature = Utils.findRequiredViewAsType(source, R.id.tyreSpareTemperature, "field 'tyreSpareTemperature'", TextView.class);
    target.tyreSpareInflation = Utils.findRequiredViewAsType(source, R.id.tyreSpareInflation, "field 'tyreSpareInflation'", TextView.class);
    target.tyreSpareBattery = Utils.findRequiredViewAsType(source, R.id.tyreSpareBattery, "field 'tyreSpareBattery'", TextView.class);
    // Eight-slot block, made visible by the eight-tyre row; the ten-tyre row sets it GONE.
    target.eightTireLayout = Utils.findRequiredViewAsType(source, R.id.eightTireLayout, "field 'eightTireLayout'", RelativeLayout.class);
    // Each eight-block slot binds as a container, a label and a depth text. The fragment works
    // only through the trailerTire labels: it sets their text to axle number plus suffix, hides
    // the one equal to the swapped position, marks fitted ones and attaches click listeners.
    target.trailerTireLayout1 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout1, "field 'trailerTireLayout1'", RelativeLayout.class);
    target.trailerTire1 = Utils.findRequiredViewAsType(source, R.id.trailerTire1, "field 'trailerTire1'", TextView.class);
    target.trailerDepthText1 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText1, "field 'trailerDepthText1'", TextView.class);
    target.trailerTireLayout2 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout2, "field 'trailerTireLayout2'", RelativeLayout.class);
    target.trailerTire2 = Utils.findRequiredViewAsType(source, R.id.trailerTire2, "field 'trailerTire2'", TextView.class);
    target.trailerDepthText2 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText2, "field 'trailerDepthText2'", TextView.class);
    target.trailerTireLayout3 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout3, "field 'trailerTireLayout3'", RelativeLayout.class);
    target.trailerTire3 = Utils.findRequiredViewAsType(source, R.id.trailerTire3, "field 'trailerTire3'", TextView.class);
    target.trailerDepthText3 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText3, "field 'trailerDepthText3'", TextView.class);
    target.trailerTireLayout4 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout4, "field 'trailerTireLayout4'", RelativeLayout.class);
    target.trailerTire4 = Utils.findRequiredViewAsType(source, R.id.trailerTire4, "field 'trailerTire4'", TextView.class);
    target.trailerDepthText4 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText4, "field 'trailerDepthText4'", TextView.class);
    // A required image view. Its place in this sequence has no effect, since each lookup is
    // independent of the others.
    target.imgSwap2 = Utils.findRequiredViewAsType(source, R.id.imgSwap2, "field 'imgSwap2'", ImageView.class);
    target.trailerTireLayout5 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout5, "field 'trailerTireLayout5'", RelativeLayout.class);
    target.trailerTire5 = Utils.findRequiredViewAsType(source, R.id.trailerTire5, "field 'trailerTire5'", TextView.class);
    target.trailerDepthText5 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText5, "field 'trailerDepthText5'", TextView.class);
    target.trailerTireLayout6 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout6, "field 'trailerTireLayout6'", RelativeLayout.class);
    target.trailerTire6 = Utils.findRequiredViewAsType(source, R.id.trailerTire6, "field 'trailerTire6'", TextView.class);
    target.trailerDepthText6 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText6, "field 'trailerDepthText6'", TextView.class);
    target.trailerTireLayout7 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout7, "field 'trailerTireLayout7'", RelativeLayout.class);
    target.trailerTire7 = Utils.findRequiredViewAsType(source, R.id.trailerTire7, "field 'trailerTire7'", TextView.class);
    target.trailerDepthText7 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText7, "field 'trailerDepthText7'", TextView.class);
    target.trailerTireLayout8 = Utils.findRequiredViewAsType(source, R.id.trailerTireLayout8, "field 'trailerTireLayout8'", RelativeLayout.class);
    target.trailerTire8 = Utils.findRequiredViewAsType(source, R.id.trailerTire8, "field 'trailerTire8'", TextView.class);
    target.trailerDepthText8 = Utils.findRequiredViewAsType(source, R.id.trailerDepthText8, "field 'trailerDepthText8'", TextView.class);
    // Ten-slot block, made visible by the ten-tyre row, which also sets the eight-slot block GONE;
    // the eight-tyre row does the reverse.
    target.tenTireLayout = Utils.findRequiredViewAsType(source, R.id.tenTireLayout, "field 'tenTireLayout'", RelativeLayout.class);
    // The mtrailer triples mirror the trailer ones for ten slots. The ten-tyre row uses the
    // mtrailerTire labels the same way the eight-tyre row uses trailerTire.
    target.mtrailerTireLayout1 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout1, "field 'mtrailerTireLayout1'", RelativeLayout.class);
    target.mtrailerTire1 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire1, "field 'mtrailerTire1'", TextView.class);
    target.mtrailerDepthText1 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText1, "field 'mtrailerDepthText1'", TextView.class);
    target.mtrailerTireLayout2 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout2, "field 'mtrailerTireLayout2'", RelativeLayout.class);
    target.mtrailerTire2 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire2, "field 'mtrailerTire2'", TextView.class);
    target.mtrailerDepthText2 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText2, "field 'mtrailerDepthText2'", TextView.class);
    target.mtrailerTireLayout3 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout3, "field 'mtrailerTireLayout3'", RelativeLayout.class);
    target.mtrailerTire3 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire3, "field 'mtrailerTire3'", TextView.class);
    target.mtrailerDepthText3 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText3, "field 'mtrailerDepthText3'", TextView.class);
    target.mtrailerTireLayout4 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout4, "field 'mtrailerTireLayout4'", RelativeLayout.class);
    target.mtrailerTire4 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire4, "field 'mtrailerTire4'", TextView.class);
    target.mtrailerDepthText4 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText4, "field 'mtrailerDepthText4'", TextView.class);
    target.mtrailerTireLayout5 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout5, "field 'mtrailerTireLayout5'", RelativeLayout.class);
    target.mtrailerTire5 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire5, "field 'mtrailerTire5'", TextView.class);
    target.mtrailerDepthText5 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText5, "field 'mtrailerDepthText5'", TextView.class);
    target.mtrailerTireLayout6 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout6, "field 'mtrailerTireLayout6'", RelativeLayout.class);
    target.mtrailerTire6 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire6, "field 'mtrailerTire6'", TextView.class);
    target.mtrailerDepthText6 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText6, "field 'mtrailerDepthText6'", TextView.class);
    target.mtrailerTireLayout7 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout7, "field 'mtrailerTireLayout7'", RelativeLayout.class);
    target.mtrailerTire7 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire7, "field 'mtrailerTire7'", TextView.class);
    target.mtrailerDepthText7 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText7, "field 'mtrailerDepthText7'", TextView.class);
    target.mtrailerTireLayout8 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout8, "field 'mtrailerTireLayout8'", RelativeLayout.class);
    target.mtrailerTire8 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire8, "field 'mtrailerTire8'", TextView.class);
    target.mtrailerDepthText8 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText8, "field 'mtrailerDepthText8'", TextView.class);
    target.mtrailerTireLayout9 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout9, "field 'mtrailerTireLayout9'", RelativeLayout.class);
    target.mtrailerTire9 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire9, "field 'mtrailerTire9'", TextView.class);
    target.mtrailerDepthText9 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText9, "field 'mtrailerDepthText9'", TextView.class);
    target.mtrailerTireLayout10 = Utils.findRequiredViewAsType(source, R.id.mtrailerTireLayout10, "field 'mtrailerTireLayout10'", RelativeLayout.class);
    target.mtrailerTire10 = Utils.findRequiredViewAsType(source, R.id.mtrailerTire10, "field 'mtrailerTire10'", TextView.class);
    target.mtrailerDepthText10 = Utils.findRequiredViewAsType(source, R.id.mtrailerDepthText10, "field 'mtrailerDepthText10'", TextView.class);
    // The field twoSpareAxle is bound to the id swap4. The fragment's spare-wheel row reveals that
    // block by calling findViewById(R.id.swap4) on the row, which returns this same view.
    target.twoSpareAxle = Utils.findRequiredViewAsType(source, R.id.swap4, "field 'twoSpareAxle'", LinearLayout.class);
    // First of the paired spares: spare1 receives the bare first suffix, and displayTpms fills
    // tyreSparePsi1 with its three readouts. spareLayout1, the whole slot, goes invisible when
    // spare1's label equals the swapped position.
    target.spareLayout1 = Utils.findRequiredViewAsType(source, R.id.spareLayout1, "field 'spareLayout1'", RelativeLayout.class);
    target.spare1 = Utils.findRequiredViewAsType(source, R.id.spare1, "field 'spare1'", TextView.class);
    target.tyreSparePsi1 = Utils.findRequiredViewAsType(source, R.id.tyreSparePsi1, "field 'tyreSparePsi1'", LinearLayout.class);
    target.tyreSpareInflation1 = Utils.findRequiredViewAsType(source, R.id.tyreSpareInflation1, "field 'tyreSpareInflation1'", TextView.class);
    target.tyreSpareTemperature1 = Utils.findRequiredViewAsType(source, R.id.tyreSpareTemperature1, "field 'tyreSpareTemperature1'", TextView.class);
    target.tyreSpareBattery1 = Utils.findRequiredViewAsType(source, R.id.tyreSpareBattery1, "field 'tyreSpareBattery1'", TextView.class);
    // Second paired spare, handled the same way with the second suffix.
    target.spareLayout2 = Utils.findRequiredViewAsType(source, R.id.spareLayout2, "field 'spareLayout2'", RelativeLayout.class);
    target.spare2 = Utils.findRequiredViewAsType(source, R.id.spare2, "field 'spare2'", TextView.class);
    target.tyreSparePsi2 = Utils.findRequiredViewAsType(source, R.id.tyreSparePsi2, "field 'tyreSparePsi2'", LinearLayout.class);
    target.tyreSpareInflation2 = Utils.findRequiredViewAsType(source, R.id.tyreSpareInflation2, "field 'tyreSpareInflation2'", TextView.class);
    target.tyreSpareTemperature2 = Utils.findRequiredViewAsType(source, R.id.tyreSpareTemperature2, "field 'tyreSpareTemperature2'", TextView.class);
    target.tyreSpareBattery2 = Utils.findRequiredViewAsType(source, R.id.tyreSpareBattery2, "field 'tyreSpareBattery2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
