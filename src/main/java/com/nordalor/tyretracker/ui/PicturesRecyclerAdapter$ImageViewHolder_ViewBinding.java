/*
 * Finds the picture_display and picture_delete ImageViews in a picture row and stores them in the
 * holder's imgDisplay and delete fields, failing with the quoted field name if either id is
 * missing or not an ImageView; unbind clears nothing.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class PicturesRecyclerAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  public PicturesRecyclerAdapter$ImageViewHolder_ViewBinding(PicturesRecyclerAdapter.ImageViewHolder target,
      View source) {
    target.imgDisplay = Utils.findRequiredViewAsType(source, R.id.picture_display, "field 'imgDisplay'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.picture_delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
