/*
 * Binds the plain ViewHolder's single name text view from the given item view, and unbind()
 * releases it; a second unbind() call throws.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class MultiSelectScrapCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiSelectScrapCompleteAdapter.ViewHolder target;

  public MultiSelectScrapCompleteAdapter$ViewHolder_ViewBinding(MultiSelectScrapCompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectScrapCompleteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
