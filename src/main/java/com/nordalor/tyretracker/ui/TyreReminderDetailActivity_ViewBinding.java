/*
 * Binds ten views of the TyreReminderDetailActivity layout into its fields by id and clears them
 * again on unbind. One constructor searches the activity's decor view and the other takes a root
 * from the caller. Each lookup is required and typed, so a missing id or a view of another class
 * fails during binding.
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

public class TyreReminderDetailActivity_ViewBinding implements Unbinder {
  private TyreReminderDetailActivity target;

  @UiThread
  public TyreReminderDetailActivity_ViewBinding(TyreReminderDetailActivity target) {
    // The required lookups below can only succeed if the content view is already set, because the
    // decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TyreReminderDetailActivity_ViewBinding(TyreReminderDetailActivity target, View source) {
    this.target = target;

    // The LinearLayout with id odometer goes to odometerLay, while the TextView field odometer
    // below is read from odometer_text; both ids must stay in the layout when either field is
    // edited.
    target.odometerLay = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometerLay'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tyresRecyclerView = Utils.findRequiredViewAsType(source, R.id.tyres_recycler_view, "field 'tyresRecyclerView'", RecyclerView.class);
    target.reminderLayout = Utils.findRequiredViewAsType(source, R.id.reminder_lay, "field 'reminderLayout'", LinearLayout.class);
    target.reminderTxt = Utils.findRequiredViewAsType(source, R.id.reminder_txt, "field 'reminderTxt'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer_text, "field 'odometer'", TextView.class);
    target.axleConfigLayout = Utils.findRequiredViewAsType(source, R.id.axle_config_lay, "field 'axleConfigLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyreReminderDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.odometerLay = null;
    target.location = null;
    target.toolbar = null;
    target.tyresRecyclerView = null;
    target.reminderLayout = null;
    target.reminderTxt = null;
    target.type = null;
    target.odometer = null;
    target.axleConfigLayout = null;
    target.swipeRefreshLayout = null;
  }
}
