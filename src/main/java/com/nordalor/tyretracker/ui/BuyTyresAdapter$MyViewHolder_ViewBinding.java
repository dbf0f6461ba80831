/*
 * Wires a BuyTyresAdapter row holder to its views: the constructor looks up each view the holder
 * needs in the inflated row by id and stores it in the matching holder field, ready for bind() to
 * fill.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class BuyTyresAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public BuyTyresAdapter$MyViewHolder_ViewBinding(BuyTyresAdapter.MyViewHolder target,
      View source) {
    // Each lookup throws an exception naming the quoted field if the id is absent from the row or
    // the view has another type, so the row layout and holder fields must stay in step.
    target.tyreImage = Utils.findRequiredViewAsType(source, R.id.tyre_image, "field 'tyreImage'", ImageView.class);
    target.modelName = Utils.findRequiredViewAsType(source, R.id.model_name, "field 'modelName'", TextView.class);
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'contactUs'", TextView.class);
    target.tyreSizes = Utils.findRequiredViewAsType(source, R.id.tyre_sizes, "field 'tyreSizes'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", CardView.class);
  }

  @Override
  public void unbind() {
  }
}
