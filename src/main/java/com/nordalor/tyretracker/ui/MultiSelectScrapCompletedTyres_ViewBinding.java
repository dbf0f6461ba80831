/*
 * Looks up each view that MultiSelectScrapCompletedTyres marks with @BindView in a view tree,
 * stores it in the matching package-visible field, and clears those fields again on unbind. The
 * one-argument constructor uses the activity window's decor view as the tree, so it only works
 * after setContentView has placed the layout. Each lookup is given the field's name so that a
 * missing or wrongly typed view is reported against that field.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.nordalor.tyretracker.R;

public class MultiSelectScrapCompletedTyres_ViewBinding implements Unbinder {
  private MultiSelectScrapCompletedTyres target;

  public MultiSelectScrapCompletedTyres_ViewBinding(MultiSelectScrapCompletedTyres target) {
    // The decor view is the window's root, so views anywhere in the layout, toolbar included, can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MultiSelectScrapCompletedTyres_ViewBinding(MultiSelectScrapCompletedTyres target,
      View source) {
    this.target = target;

    // Every id must be present in the layout with the stated type; otherwise the lookup fails with
    // an error naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tilTrader = Utils.findRequiredViewAsType(source, R.id.til_trader, "field 'tilTrader'", TextInputLayout.class);
    target.traderName = Utils.findRequiredViewAsType(source, R.id.trader_name, "field 'traderName'", AppCompatAutoCompleteTextView.class);
    target.tilAmount = Utils.findRequiredViewAsType(source, R.id.til_amount, "field 'tilAmount'", TextInputLayout.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", AppCompatEditText.class);
    target.tilPMode = Utils.findRequiredViewAsType(source, R.id.til_pMode, "field 'tilPMode'", TextInputLayout.class);
    target.paymentMode = Utils.findRequiredViewAsType(source, R.id.payment_mode, "field 'paymentMode'", AppCompatAutoCompleteTextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'mDate'", AppCompatAutoCompleteTextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding drops its reference to the activity before clearing the fields, so it no longer
    // holds the activity afterwards.
    MultiSelectScrapCompletedTyres target = this.target;
    this.target = null;

    // After unbind these fields read as null, so code running later must not touch the views.
    target.toolbar = null;
    target.tilTrader = null;
    target.traderName = null;
    target.tilAmount = null;
    target.amount = null;
    target.tilPMode = null;
    target.paymentMode = null;
    target.mDate = null;
    target.comments = null;
    target.rvDevices = null;
  }
}
