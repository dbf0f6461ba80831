/*
 * Binds a tyre row holder of the scrap-complete adapter to the views of its item layout. The
 * constructor looks up the text, depth and manufacturer views under the given item view and stores
 * them in the holder, and unbind() sets them to null.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class MultiSelectScrapCompleteAdapter$TyreViewHolder_ViewBinding implements Unbinder {
  private MultiSelectScrapCompleteAdapter.TyreViewHolder target;

  public MultiSelectScrapCompleteAdapter$TyreViewHolder_ViewBinding(MultiSelectScrapCompleteAdapter.TyreViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the item view or has the wrong class, so the
    // row layout must contain all six views.
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.mDecreaseDepth = Utils.findRequiredViewAsType(source, R.id.decreaseDepth, "field 'mDecreaseDepth'", ImageView.class);
    target.mTyreDepth = Utils.findRequiredViewAsType(source, R.id.tDepth, "field 'mTyreDepth'", TextView.class);
    target.mIncreaseDepth = Utils.findRequiredViewAsType(source, R.id.increaseDepth, "field 'mIncreaseDepth'", ImageView.class);
    target.img_mfgBy = Utils.findRequiredViewAsType(source, R.id.img_mfgBy, "field 'img_mfgBy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiSelectScrapCompleteAdapter.TyreViewHolder target = this.target;
    // Clearing target first makes a second unbind() call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tyreNum = null;
    target.model = null;
    target.mDecreaseDepth = null;
    target.mTyreDepth = null;
    target.mIncreaseDepth = null;
    target.img_mfgBy = null;
  }
}
