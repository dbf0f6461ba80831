/*
 * Binds RetreadingFragment's five view fields to views found under the given root and throws on a
 * missing or mistyped view; unbind nulls them all and drops the target, so a second call throws.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.util.BadgedTabLayout;

public class RetreadingFragment_ViewBinding implements Unbinder {
  private RetreadingFragment target;

  /**
   * The root is the fragment's inflated layout, passed in by ButterKnife.bind in onCreateView.
   */
  public RetreadingFragment_ViewBinding(RetreadingFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'slidingTabs'", BadgedTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.noRetreadsLay = Utils.findRequiredViewAsType(source, R.id.noRetreadsLay, "field 'noRetreadsLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RetreadingFragment target = this.target;
    // Guards against a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.slidingTabs = null;
    target.viewPager = null;
    target.noRetreadsLay = null;
  }
}
