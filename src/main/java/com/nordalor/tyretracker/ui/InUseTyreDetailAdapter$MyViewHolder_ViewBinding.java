/*
 * Fills the seven fields of the adapter's per-asset item holder from its row view. Each field is
 * found by id and cast to its field type, and a missing id or wrong type fails at once with the
 * quoted field description.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InUseTyreDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public InUseTyreDetailAdapter$MyViewHolder_ViewBinding(InUseTyreDetailAdapter.MyViewHolder target, View source) {
    target.lplate = Utils.findRequiredViewAsType(source, R.id.lplate, "field 'lplate'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'", TextView.class);
    target.stockLocation = Utils.findRequiredViewAsType(source, R.id.stock_location, "field 'stockLocation'", TextView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", CardView.class);
    target.childView = Utils.findRequiredViewAsType(source, R.id.child_view, "field 'childView'", LinearLayout.class);
    // childContainer is the layout the adapter clears and refills with one history row per entry
    // on every bind.
    target.childContainer = Utils.findRequiredViewAsType(source, R.id.child_container, "field 'childContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
