/*
 * Binds the assign-tyre axle-configuration screen's ten views from a layout onto fields of the
 * activity, so the activity can read and update odometer, location, reminder, type and tyre-list
 * views directly. Each lookup goes through ButterKnife's required-view check, so a missing id or a
 * view of the wrong class fails at bind time rather than later.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class AssignTyreAxleConfigActivity_ViewBinding implements Unbinder {
  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup below fails.
   */
  public AssignTyreAxleConfigActivity_ViewBinding(AssignTyreAxleConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the same fields can be bound from any view tree that contains
   * these ids.
   */
  public AssignTyreAxleConfigActivity_ViewBinding(AssignTyreAxleConfigActivity target, View source
  ) {
    // Each required lookup throws IllegalStateException, with the quoted field name in the
    // message, when the id is absent or the view is not of the given class.
    target.odometerLay = Utils.findRequiredViewAsType(source, R.id.lay_odometer, "field 'odometerLay'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.loc_summary, "field 'location'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tyresRecyclerView = Utils.findRequiredViewAsType(source, R.id.tyres, "field 'tyresRecyclerView'", RecyclerView.class);
    target.reminderLayout = Utils.findRequiredViewAsType(source, R.id.reminderLay, "field 'reminderLayout'", LinearLayout.class);
    target.reminderTxt = Utils.findRequiredViewAsType(source, R.id.reminderTxt, "field 'reminderTxt'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'", TextView.class);
    target.axleConfigLayout = Utils.findRequiredViewAsType(source, R.id.axleConfigLayout, "field 'axleConfigLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshId, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Releases nothing, so the activity keeps its view references after unbind returns.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
