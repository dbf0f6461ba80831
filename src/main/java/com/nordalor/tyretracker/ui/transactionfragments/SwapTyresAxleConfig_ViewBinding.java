/*
 * Binds a SwapTyresAxleConfig's axle layout and toolbar from an inflated view by resource id, and
 * unbind clears both fields again.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import com.nordalor.tyretracker.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SwapTyresAxleConfig_ViewBinding implements Unbinder {
  private SwapTyresAxleConfig target;

  /**
   * Both lookups throw through Butter Knife if the id is absent or the widget class differs.
   */
  @UiThread
  public SwapTyresAxleConfig_ViewBinding(SwapTyresAxleConfig target, View source) {
    this.target = target;

    target.axleConfigLayout = Utils.findRequiredViewAsType(source, R.id.axle_config_layout, "field 'axleConfigLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Clears the bound view fields so the target no longer references them.
   */
  @Override
  @CallSuper
  public void unbind() {
    SwapTyresAxleConfig target = this.target;
    // A repeat call returns quietly here rather than throwing, because target is already null
    // after the first call.
    if (target == null) return;
    this.target = null;

    target.axleConfigLayout = null;
    target.toolbar = null;
  }
}
