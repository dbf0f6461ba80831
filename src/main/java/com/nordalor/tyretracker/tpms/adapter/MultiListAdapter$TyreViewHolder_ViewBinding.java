/*
 * Fills the view fields of a MultiListAdapter.TyreViewHolder from its inflated row.
 * ButterKnife.bind in the holder's constructor reaches this constructor, which looks up each of
 * the six views by id and casts it to the field's widget type.
 */
package com.nordalor.tyretracker.tpms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class MultiListAdapter$TyreViewHolder_ViewBinding implements Unbinder {
  public MultiListAdapter$TyreViewHolder_ViewBinding(MultiListAdapter.TyreViewHolder target,
      View source) {
    // Each lookup fails with the quoted field name in its error if the row lacks that id or holds
    // another widget type, so the layout and the fields must change together.
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.txt_tyreNo, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.txt_model_name, "field 'model'", TextView.class);
    target.mDecreaseDepth = Utils.findRequiredViewAsType(source, R.id.decreaseDepth, "field 'mDecreaseDepth'", ImageView.class);
    target.mTyreDepth = Utils.findRequiredViewAsType(source, R.id.txt_tyreDepth, "field 'mTyreDepth'", TextView.class);
    target.mIncreaseDepth = Utils.findRequiredViewAsType(source, R.id.increaseDepth, "field 'mIncreaseDepth'", ImageView.class);
    target.img_mfgBy = Utils.findRequiredViewAsType(source, R.id.img_mfgBy, "field 'img_mfgBy'", ImageView.class);
  }

  /**
   * The target's fields stay set; nothing is cleared when unbinding.
   */
  @Override
  public void unbind() {
    // No bindings are held by this class
  }
}
