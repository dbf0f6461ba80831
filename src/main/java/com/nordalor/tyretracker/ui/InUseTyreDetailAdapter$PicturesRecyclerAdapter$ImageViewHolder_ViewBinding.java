/*
 * Fills the two image views of a picture grid cell from its row view by id, failing with the
 * quoted description if either is missing or of another type; the adapter hides delete and loads a
 * picture into imgDisplay.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InUseTyreDetailAdapter$PicturesRecyclerAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  public InUseTyreDetailAdapter$PicturesRecyclerAdapter$ImageViewHolder_ViewBinding(InUseTyreDetailAdapter.PicturesRecyclerAdapter.ImageViewHolder target,
      View source) {
    target.imgDisplay = Utils.findRequiredViewAsType(source, R.id.image, "field 'imgDisplay'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
