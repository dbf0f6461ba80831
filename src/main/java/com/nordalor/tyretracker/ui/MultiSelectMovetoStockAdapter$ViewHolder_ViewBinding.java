/*
 * Binds the name field of the adapter's ViewHolder to the tyre_num view of its row, and fails with
 * an error if that view is missing or is not a TextView.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class MultiSelectMovetoStockAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MultiSelectMovetoStockAdapter$ViewHolder_ViewBinding(MultiSelectMovetoStockAdapter.ViewHolder target,
      View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.tyre_num, "field 'name'", TextView.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
