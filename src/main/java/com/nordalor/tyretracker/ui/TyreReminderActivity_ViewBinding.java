/*
 * Finds the toolbar, list and pull-to-refresh views of a TyreReminderActivity by id and stores
 * them in its fields, then nulls them on unbind. Each lookup is required and checked against its
 * class, so a layout missing one of these ids fails at bind time.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class TyreReminderActivity_ViewBinding implements Unbinder {
  private TyreReminderActivity target;

  @UiThread
  public TyreReminderActivity_ViewBinding(TyreReminderActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TyreReminderActivity_ViewBinding(TyreReminderActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyreReminderActivity target = this.target;
    // unbind works once: the first call clears target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
