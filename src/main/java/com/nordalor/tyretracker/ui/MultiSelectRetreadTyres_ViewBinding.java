/*
 * Wires the retread activity's views to its fields. The constructors look up each required view by
 * id under a root view and store it in the activity, and unbind() sets those fields to null again.
 * The one-argument form searches the window's decor view, so the layout must already be set.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.nordalor.tyretracker.R;

public class MultiSelectRetreadTyres_ViewBinding implements Unbinder {
  private MultiSelectRetreadTyres target;

  public MultiSelectRetreadTyres_ViewBinding(MultiSelectRetreadTyres target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiSelectRetreadTyres_ViewBinding(MultiSelectRetreadTyres target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the layout must contain
    // all six views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tilTrader = Utils.findRequiredViewAsType(source, R.id.til_trader, "field 'tilTrader'", TextInputLayout.class);
    target.traderName = Utils.findRequiredViewAsType(source, R.id.trader_name, "field 'traderName'", AppCompatAutoCompleteTextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", AppCompatAutoCompleteTextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectRetreadTyres target = this.target;
    // target is cleared first, so a repeated unbind() throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tilTrader = null;
    target.traderName = null;
    target.mDate = null;
    target.comments = null;
    target.rvDevices = null;
  }
}
