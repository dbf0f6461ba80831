/*
 * Binds the toolbar, tab strip, view pager and search view of an AssignTyreActivity to its fields
 * by view id, and nulls them again on unbind. A lookup throws when a view is absent or of another
 * class, so the layout must hold all four ids. A second unbind throws.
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

public class AssignTyreActivity_ViewBinding implements Unbinder {
  private AssignTyreActivity target;

  /**
   * The decor view is the search root, so the activity's layout must already be set or the lookups
   * fail.
   */
  public AssignTyreActivity_ViewBinding(AssignTyreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssignTyreActivity_ViewBinding(AssignTyreActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignTyreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.slidingTabs = null;
    target.viewPager = null;
    target.searchView = null;
  }
}
