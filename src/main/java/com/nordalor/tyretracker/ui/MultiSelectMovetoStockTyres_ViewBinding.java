/*
 * Wires the move-to-stock activity's views to its fields. The constructors look up each required
 * view by id under a root view, cast it to the expected class and store it in the activity, and
 * unbind() later sets every one of those fields back to null. The single-argument constructor uses
 * the window's decor view as the root, so it needs the activity's layout to be set first.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.nordalor.tyretracker.R;

public class MultiSelectMovetoStockTyres_ViewBinding implements Unbinder {
  private MultiSelectMovetoStockTyres target;

  public MultiSelectMovetoStockTyres_ViewBinding(MultiSelectMovetoStockTyres target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiSelectMovetoStockTyres_ViewBinding(MultiSelectMovetoStockTyres target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the source view or the view is of another
    // class, so the layout must contain all nine views.
    target.stockLoc = Utils.findRequiredViewAsType(source, R.id.stockLoc, "field 'stockLoc'", AppCompatAutoCompleteTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", AppCompatEditText.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", AppCompatAutoCompleteTextView.class);
    target.tilAmount = Utils.findRequiredViewAsType(source, R.id.til_amount, "field 'tilAmount'", TextInputLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatEditText.class);
    target.tilPMode = Utils.findRequiredViewAsType(source, R.id.til_payment_mode, "field 'tilPMode'", TextInputLayout.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.payment_mode, "field 'paymentMode'", AppCompatAutoCompleteTextView.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectMovetoStockTyres target = this.target;
    // Clearing target before the fields means a second unbind() call throws instead of running on
    // an activity whose views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockLoc = null;
    target.toolbar = null;
    target.comments = null;
    target.mDate = null;
    target.tilAmount = null;
    target.amount = null;
    target.tilPMode = null;
    target.paymentMode = null;
    target.rvDevices = null;
  }
}
