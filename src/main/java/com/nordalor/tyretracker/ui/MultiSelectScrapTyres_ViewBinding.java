/*
 * Finds the toolbar, date field, comments field and list that MultiSelectScrapTyres declares with
 * @BindView and assigns them to its package-visible fields. unbind drops the activity reference
 * and nulls those fields. The one-argument constructor searches the window's decor view, so
 * setContentView must already have run.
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

import com.nordalor.tyretracker.R;

public class MultiSelectScrapTyres_ViewBinding implements Unbinder {
  private MultiSelectScrapTyres target;

  public MultiSelectScrapTyres_ViewBinding(MultiSelectScrapTyres target) {
    this(target, target.getWindow().getDecorView());
  }

  public MultiSelectScrapTyres_ViewBinding(MultiSelectScrapTyres target, View source) {
    this.target = target;

    // Each id must exist with the given type, or the required lookup fails naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.mDate, "field 'mDate'", AppCompatAutoCompleteTextView.class);
    target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", EditText.class);
    target.rvDevices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rvDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectScrapTyres target = this.target;
    this.target = null;

    target.toolbar = null;
    target.mDate = null;
    target.comments = null;
    target.rvDevices = null;
  }
}
