/*
 * Finds the ten widgets SwapAllFragment needs by resource id and stores them in its fields. On
 * unbind, it nulls those fields again. The constructor must receive the inflated root view. The
 * kept target reference makes unbind clear the fields once and ignore later calls.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class SwapAllFragment_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind, and set to null there so that a repeated unbind does nothing.
   */
  private SwapAllFragment target;

  /**
   * Each lookup needs its id to be present in the source with the requested type. Otherwise it
   * fails with an error quoting the field description.
   */
  public SwapAllFragment_ViewBinding(SwapAllFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.axleConfigLayout = Utils.findRequiredViewAsType(source, R.id.axle_config_layout, "field 'axleConfigLayout'", LinearLayout.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", Button.class);
    target.edtOdometer = Utils.findRequiredViewAsType(source, R.id.edt_odometer, "field 'edtOdometer'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.inspectDate = Utils.findRequiredViewAsType(source, R.id.inspect_date, "field 'inspectDate'", AppCompatAutoCompleteTextView.class);
    target.contentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'contentLay'", LinearLayout.class);
    target.odoCheckBox = Utils.findRequiredViewAsType(source, R.id.odo_check_box, "field 'odoCheckBox'", CheckBox.class);
    target.overrideOdoLayout = Utils.findRequiredViewAsType(source, R.id.override_odo_layout, "field 'overrideOdoLayout'", LinearLayout.class);
    // The bottom sheet is bound as a NestedScrollView, so the layout must declare it with that
    // type or a subclass.
    target.swapTyreBottomsheet = Utils.findRequiredViewAsType(source, R.id.swap_tyre_bottomsheet, "field 'swapTyreBottomsheet'", NestedScrollView.class);
  }

  /**
   * Clears the bound field references so the destroyed view hierarchy can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is taken into a local and cleared before the fields are nulled, so a second
    // call returns at the null check.
    SwapAllFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.toolbar = null;
    target.axleConfigLayout = null;
    target.update = null;
    target.edtOdometer = null;
    target.amount = null;
    target.inspectDate = null;
    target.contentLay = null;
    target.odoCheckBox = null;
    target.overrideOdoLayout = null;
    target.swapTyreBottomsheet = null;
  }
}
