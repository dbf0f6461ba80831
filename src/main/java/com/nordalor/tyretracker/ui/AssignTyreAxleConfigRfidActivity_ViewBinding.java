/*
 * Binds the RFID axle-configuration screen's views to the activity's fields by looking up each id
 * under a root view. The ids and field names match the non-RFID assign screen, so both activities
 * depend on layouts that declare the same ten ids.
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

public class AssignTyreAxleConfigRfidActivity_ViewBinding implements Unbinder {
  /**
   * Searches from the decor view, so this constructor is only usable once setContentView has run.
   */
  public AssignTyreAxleConfigRfidActivity_ViewBinding(AssignTyreAxleConfigRfidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment below requires the id to exist under source and match the stated widget class;
   * otherwise ButterKnife throws, naming the field in its message.
   */
  public AssignTyreAxleConfigRfidActivity_ViewBinding(AssignTyreAxleConfigRfidActivity target,
      View source) {
    target.odometerLay = Utils.findRequiredViewAsType(source, R.id.lay_odometer, "field 'odometerLay'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.loc_summary, "field 'location'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tyresRecyclerView = Utils.findRequiredViewAsType(source, R.id.tyres, "field 'tyresRecyclerView'", RecyclerView.class);
    target.reminderLayout = Utils.findRequiredViewAsType(source, R.id.reminderLay, "field 'reminderLayout'", LinearLayout.class);
    target.reminderTxt = Utils.findRequiredViewAsType(source, R.id.reminderTxt, "field 'reminderTxt'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'", TextView.class);
    target.axleConfigLayout = Utils.findRequiredViewAsType(source, R.id.axleConfigLayout, "field 'axleConfigLayout'", LinearLayout.class);
    // The swipe-refresh container is bound last, but order does not matter because every lookup is
    // independent.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshId, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Nothing is cleared, so the bound fields stay set after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
