/*
 * Connects the views of an inflated layout to the fields of a RetreadFragment and disconnects them
 * again. The constructor looks up each view by its resource id, casts it to the declared widget
 * type and stores it directly in the matching fragment field. unbind later sets every one of those
 * fields back to null and drops the fragment reference. The binding must be built after the view
 * tree exists, and it can be unbound only once, because a second unbind throws.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.nordalor.tyretracker.R;

public class RetreadFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets this to null so that a repeated unbind can
   * be detected.
   */
  private RetreadFragment target;

  /**
   * Each lookup is required: if the id is missing from source or the view has a different type,
   * the library throws and names the field given in the quoted text, so the layout must contain
   * all of these views.
   */
  public RetreadFragment_ViewBinding(RetreadFragment target, View source) {
    this.target = target;

    // Edit views and the TextInputLayout around each are bound as separate fields, pairing ids
    // such as et_trader with til_trader and et_odometer with til_odometer.
    target.send = Utils.findRequiredViewAsType(source, R.id.btn_send_retread, "field 'send'", Button.class);
    target.traderName = Utils.findRequiredViewAsType(source, R.id.et_trader, "field 'traderName'", AppCompatAutoCompleteTextView.class);
    target.retreadDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'retreadDate'", AppCompatAutoCompleteTextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amount'", AppCompatEditText.class);
    target.tilTrader = Utils.findRequiredViewAsType(source, R.id.til_trader, "field 'tilTrader'", TextInputLayout.class);
    target.tilDate = Utils.findRequiredViewAsType(source, R.id.til_date, "field 'tilDate'", TextInputLayout.class);
    target.tilAmount = Utils.findRequiredViewAsType(source, R.id.til_amount, "field 'tilAmount'", TextInputLayout.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.et_pMode, "field 'paymentMode'", AppCompatAutoCompleteTextView.class);
    target.tilPMode = Utils.findRequiredViewAsType(source, R.id.til_pMode, "field 'tilPMode'", TextInputLayout.class);
    target.billNum = Utils.findRequiredViewAsType(source, R.id.et_bill_num, "field 'billNum'", AppCompatEditText.class);
    target.tilBillNum = Utils.findRequiredViewAsType(source, R.id.til_bill_num, "field 'tilBillNum'", TextInputLayout.class);
    target.odometer = Utils.findRequiredViewAsType(source, R.id.et_odometer, "field 'odometer'", AppCompatEditText.class);
    target.tilOdometer = Utils.findRequiredViewAsType(source, R.id.til_odometer, "field 'tilOdometer'", TextInputLayout.class);
    // The depth text and the minus and plus image views beside it are bound as three independent
    // fields.
    target.tyreDepth = Utils.findRequiredViewAsType(source, R.id.tv_tyre_depth, "field 'tyreDepth'", TextView.class);
    target.decreaseDepth = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'decreaseDepth'", ImageView.class);
    target.increaseDepth = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'increaseDepth'", ImageView.class);
    // Fields from here to the toolbar come from ids such as tv_position, tyre_number, total_km and
    // item_inuse in the same layout.
    target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.img_manufacturer, "field 'imgMfgBy'", ImageView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'position'", TextView.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyre_number, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'model'", TextView.class);
    target.imgDanger = Utils.findRequiredViewAsType(source, R.id.img_defect, "field 'imgDanger'", ImageView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total_km, "field 'total'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.inuseItem = Utils.findRequiredViewAsType(source, R.id.item_inuse, "field 'inuseItem'", LinearLayout.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The checkbox with id cb_override and the container with id override_layout are bound next to
    // each other.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_override, "field 'checkBox'", CheckBox.class);
    target.overrideOdoLayout = Utils.findRequiredViewAsType(source, R.id.override_layout, "field 'overrideOdoLayout'", LinearLayout.class);
    target.imgRfid = Utils.findRequiredViewAsType(source, R.id.img_rfid, "field 'imgRfid'", ImageView.class);
    target.imgTpms = Utils.findRequiredViewAsType(source, R.id.img_tpms, "field 'imgTpms'", ImageView.class);
    target.picturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_pictures_recycler_view, "field 'picturesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the guard and the clearing act on the same reference after the
    // field is reset.
    RetreadFragment target = this.target;
    // A second call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field releases the fragment's references into the old view tree, so the
    // fragment must not use these fields after this point.
    target.send = null;
    target.traderName = null;
    target.retreadDate = null;
    target.amount = null;
    target.tilTrader = null;
    target.tilDate = null;
    target.tilAmount = null;
    target.paymentMode = null;
    target.tilPMode = null;
    target.billNum = null;
    target.tilBillNum = null;
    target.odometer = null;
    target.tilOdometer = null;
    target.tyreDepth = null;
    target.decreaseDepth = null;
    target.increaseDepth = null;
    target.imgMfgBy = null;
    target.position = null;
    target.tyreNum = null;
    target.model = null;
    target.imgDanger = null;
    target.total = null;
    target.arrow = null;
    target.inuseItem = null;
    target.depth = null;
    target.toolbar = null;
    target.checkBox = null;
    target.overrideOdoLayout = null;
    target.imgRfid = null;
    target.imgTpms = null;
    target.picturesRecyclerView = null;
  }
}
