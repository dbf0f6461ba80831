/*
 * Looks up eleven views of the vehicle tyre detail screen by id and stores each into the matching
 * activity field, casting it to the declared type. The search view comes from the activity's
 * layout, just like the toolbar and list.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class RfidVehicleTyreDetailActivity_ViewBinding implements Unbinder {
  /**
   * With only the activity given, the lookup root is the decor view of the activity's window, so
   * the content view must be set before binding.
   */
  public RfidVehicleTyreDetailActivity_ViewBinding(RfidVehicleTyreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the window's layout must contain all eleven ids with matching
   * view types. If any is missing, construction fails before the activity can use a null field.
   */
  public RfidVehicleTyreDetailActivity_ViewBinding(RfidVehicleTyreDetailActivity target,
      View source) {
    target.odometerLay = Utils.findRequiredViewAsType(source, R.id.odometerLay, "field 'odometerLay'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tyresRecyclerView = Utils.findRequiredViewAsType(source, R.id.tyresRecyclerView, "field 'tyresRecyclerView'", RecyclerView.class);
    target.reminderLayout = Utils.findRequiredViewAsType(source, R.id.reminderLayout, "field 'reminderLayout'", LinearLayout.class);
    target.reminderTxt = Utils.findRequiredViewAsType(source, R.id.reminderTxt, "field 'reminderTxt'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'", TextView.class);
    target.axleConfigLayout = Utils.findRequiredViewAsType(source, R.id.axleConfigLayout, "field 'axleConfigLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
  }

  /**
   * Nothing is released here, so the activity's fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
