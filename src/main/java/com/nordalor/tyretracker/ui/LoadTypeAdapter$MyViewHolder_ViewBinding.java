/*
 * Finds the two text views of a LoadTypeAdapter row by id in the row's root view and stores them
 * in the holder's fields; a missing id or wrong view type makes the lookup throw.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class LoadTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public LoadTypeAdapter$MyViewHolder_ViewBinding(LoadTypeAdapter.MyViewHolder target, View source) {
    target.mType = Utils.findRequiredViewAsType(source, R.id.mType, "field 'mType'", TextView.class);
    target.loadPerc = Utils.findRequiredViewAsType(source, R.id.loadPerc, "field 'loadPerc'", TextView.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
