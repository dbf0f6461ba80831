/*
 * Fills the six view fields of a TyreViewHolder from its row view, looking up each one by id and
 * checking its type.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class MultiSelectMovetoStockAdapter$TyreViewHolder_ViewBinding implements Unbinder {
  public MultiSelectMovetoStockAdapter$TyreViewHolder_ViewBinding(MultiSelectMovetoStockAdapter.TyreViewHolder target,
      View source) {
    // Each lookup throws when the id is missing from the row or the view has another type, so the
    // row layout must hold all six ids.
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyre_num, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.mDecreaseDepth = Utils.findRequiredViewAsType(source, R.id.decreaseDepth, "field 'mDecreaseDepth'", ImageView.class);
    target.mTyreDepth = Utils.findRequiredViewAsType(source, R.id.tyre_depth, "field 'mTyreDepth'", TextView.class);
    target.mIncreaseDepth = Utils.findRequiredViewAsType(source, R.id.increaseDepth, "field 'mIncreaseDepth'", ImageView.class);
    target.img_mfgBy = Utils.findRequiredViewAsType(source, R.id.img_mfgBy, "field 'img_mfgBy'", ImageView.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
