/*
 * Binds the Buy Tyres screen's toolbar, tab pager, tab strip and search view onto the activity.
 * Each view is required, so a missing id or a wrong widget class stops binding immediately.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.nordalor.tyretracker.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class BuyTyresActivity_ViewBinding implements Unbinder {
  /**
   * Relies on the decor view, so setContentView must have run.
   */
  public BuyTyresActivity_ViewBinding(BuyTyresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The pager's id is lowercase "viewpager", unlike the detail screen's "viewPager".
   */
  public BuyTyresActivity_ViewBinding(BuyTyresActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    // The search view must be bound before onCreateOptionsMenu, which attaches it to the menu
    // item.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", MaterialSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
