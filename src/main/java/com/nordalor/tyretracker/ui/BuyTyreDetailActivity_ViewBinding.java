/*
 * Binds the tyre-detail activity's toolbar, page pager and dot indicator from its layout, failing
 * at bind time if any id is missing or of the wrong class.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class BuyTyreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Binds from the decor view, so the layout must already be set.
   */
  public BuyTyreDetailActivity_ViewBinding(BuyTyreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The three lookups are independent; each one throws, naming its field, if its view is missing.
   */
  public BuyTyreDetailActivity_ViewBinding(BuyTyreDetailActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.wormDotsIndicator = Utils.findRequiredViewAsType(source, R.id.wormDotsIndicator, "field 'wormDotsIndicator'", WormDotsIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
