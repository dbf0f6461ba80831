/*
 * Finds the select_image ImageView in the "add picture" row and stores it in the holder's
 * imgSelectImage, failing with that field name in the message if the id is missing; unbind clears
 * nothing.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class PicturesRecyclerAdapter$AddViewHolder_ViewBinding implements Unbinder {
  public PicturesRecyclerAdapter$AddViewHolder_ViewBinding(PicturesRecyclerAdapter.AddViewHolder target,
      View source) {
    target.imgSelectImage = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'imgSelectImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
