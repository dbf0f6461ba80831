/*
 * Binds eleven views of the VehicleTyreDetailActivity layout into the activity's fields by id,
 * including a MaterialSearchView and the header odometer row, and nulls them all on unbind. Every
 * lookup is required and checked against its class, so the layout must carry each id with the
 * matching view type or binding fails.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class VehicleTyreDetailActivity_ViewBinding implements Unbinder {
  private VehicleTyreDetailActivity target;

  @UiThread
  public VehicleTyreDetailActivity_ViewBinding(VehicleTyreDetailActivity target) {
    // The decor view is the search root, so this constructor must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTyreDetailActivity_ViewBinding(VehicleTyreDetailActivity target, View source) {
    this.target = target;

    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tyresRecyclerView = Utils.findRequiredViewAsType(source, R.id.tyres_recycler_view, "field 'tyresRecyclerView'", RecyclerView.class);
    target.reminderLayout = Utils.findRequiredViewAsType(source, R.id.reminder_lay, "field 'reminderLayout'", LinearLayout.class);
    target.reminderTxt = Utils.findRequiredViewAsType(source, R.id.reminder_txt, "field 'reminderTxt'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    // The TextView with id odometer_text lands in the field odometer, while the odometer row comes
    // from odometer_lay as headerOdoLayout.
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer_text, "field 'odometer'", TextView.class);
    target.axleConfigLayout = Utils.findRequiredViewAsType(source, R.id.axle_config_lay, "field 'axleConfigLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Required like the other lookups, so this layout must include search_view as a
    // MaterialSearchView.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.headerOdoLayout = Utils.findRequiredViewAsType(source, R.id.odometer_lay, "field 'headerOdoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTyreDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.location = null;
    target.toolbar = null;
    target.tyresRecyclerView = null;
    target.reminderLayout = null;
    target.reminderTxt = null;
    target.type = null;
    target.odometer = null;
    target.axleConfigLayout = null;
    target.swipeRefreshLayout = null;
    target.searchView = null;
    target.headerOdoLayout = null;
  }
}
