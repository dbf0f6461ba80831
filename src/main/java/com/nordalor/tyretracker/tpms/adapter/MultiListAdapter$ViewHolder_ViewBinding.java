/*
 * Binds the single name field of MultiListAdapter.ViewHolder to the txt_tyreNo view when
 * ButterKnife.bind runs in that holder's constructor; unbind leaves the field in place.
 */
package com.nordalor.tyretracker.tpms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class MultiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MultiListAdapter$ViewHolder_ViewBinding(MultiListAdapter.ViewHolder target,
      View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_tyreNo, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    // No bindings are held by this class
  }
}
