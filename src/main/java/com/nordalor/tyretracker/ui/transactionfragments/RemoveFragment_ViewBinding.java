/*
 * Wires views from an inflated layout onto fields of the target fragment by looking up each one by
 * resource id under a given root view. All the work happens in the constructor, so it must run
 * after that root is inflated and before the fragment reads any of these fields. The fields are
 * assigned directly, so they must be visible within this package.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.nordalor.tyretracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RemoveFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if the id is absent under source or the view is not of the requested class,
   * and the quoted text names the field in that error. Lookups run in order, so a failure leaves
   * earlier fields assigned and later ones unchanged.
   */
  public RemoveFragment_ViewBinding(RemoveFragment target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.imgMfgBy, "field 'imgMfgBy'", ImageView.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyreNum, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    // This field, stockLoc and removedReason are bound as AppCompatAutoCompleteTextView, so the
    // layout must declare that class or a subclass at their ids.
    target.sDate = Utils.findRequiredViewAsType(source, R.id.sDate, "field 'sDate'", AppCompatAutoCompleteTextView.class);
    target.edtOdometer = Utils.findRequiredViewAsType(source, R.id.edtOdometer, "field 'edtOdometer'", EditText.class);
    // Field names need not match ids: decrease_depth fills decreaseDepth, and removeReason below
    // fills removedReason.
    target.decreaseDepth = Utils.findRequiredViewAsType(source, R.id.decrease_depth, "field 'decreaseDepth'", ImageView.class);
    target.tyreDepth = Utils.findRequiredViewAsType(source, R.id.tyreDepth, "field 'tyreDepth'", TextView.class);
    target.increaseDepth = Utils.findRequiredViewAsType(source, R.id.increase_depth, "field 'increaseDepth'", ImageView.class);
    target.stockLoc = Utils.findRequiredViewAsType(source, R.id.stockLoc, "field 'stockLoc'", AppCompatAutoCompleteTextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.odoCheckBox = Utils.findRequiredViewAsType(source, R.id.odoCheckBox, "field 'odoCheckBox'", CheckBox.class);
    target.removedReason = Utils.findRequiredViewAsType(source, R.id.removeReason, "field 'removedReason'", AppCompatAutoCompleteTextView.class);
    target.overrideOdoLayout = Utils.findRequiredViewAsType(source, R.id.overrideOdoLayout, "field 'overrideOdoLayout'", LinearLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.imgRfid = Utils.findRequiredViewAsType(source, R.id.imgRfid, "field 'imgRfid'", ImageView.class);
    target.imgTpms = Utils.findRequiredViewAsType(source, R.id.imgTpms, "field 'imgTpms'", ImageView.class);
    // Only the view reference is assigned from rv_pictures_list; no adapter or layout manager is
    // set here.
    target.picturesRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pictures_list, "field 'picturesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
