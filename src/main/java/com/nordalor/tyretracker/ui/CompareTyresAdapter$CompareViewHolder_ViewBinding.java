/*
 * Looks up the six views of one comparison row in the source view by id and assigns each, cast to
 * its widget type, to the matching field of the holder. The holder is not stored, so unbind cannot
 * reach those fields.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class CompareTyresAdapter$CompareViewHolder_ViewBinding implements Unbinder {
  public CompareTyresAdapter$CompareViewHolder_ViewBinding(CompareTyresAdapter.CompareViewHolder target,
      View source) {
    // Each lookup fails at once, naming the field, when the row layout lacks the id or the view is
    // of another type.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.tyre1 = Utils.findRequiredViewAsType(source, R.id.tyre1, "field 'tyre1'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.tyre2 = Utils.findRequiredViewAsType(source, R.id.tyre2, "field 'tyre2'", TextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", RelativeLayout.class);
    target.compare = Utils.findRequiredViewAsType(source, R.id.compare, "field 'compare'", Button.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
