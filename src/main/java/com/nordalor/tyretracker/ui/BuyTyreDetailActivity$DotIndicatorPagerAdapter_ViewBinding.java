/*
 * Binds the ten views of one tyre-detail page onto the pager adapter's fields, searching under
 * that page's inflated layout. The adapter calls this binding for every page it creates, so the
 * fields always hold the most recently inflated page's views.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class BuyTyreDetailActivity$DotIndicatorPagerAdapter_ViewBinding implements Unbinder {
  /**
   * Takes only an explicit root, because the target is an adapter rather than an activity with a
   * window.
   */
  public BuyTyreDetailActivity$DotIndicatorPagerAdapter_ViewBinding(
      BuyTyreDetailActivity.DotIndicatorPagerAdapter target, View source) {
    target.tyreImage = Utils.findRequiredViewAsType(source, R.id.tyreImage, "field 'tyreImage'", ImageView.class);
    target.codesize = Utils.findRequiredViewAsType(source, R.id.tv_codesize, "field 'codesize'", TextView.class);
    target.speedRating = Utils.findRequiredViewAsType(source, R.id.tv_speedRating, "field 'speedRating'", TextView.class);
    target.loadIndex = Utils.findRequiredViewAsType(source, R.id.tv_loadIndex, "field 'loadIndex'", TextView.class);
    target.nsd = Utils.findRequiredViewAsType(source, R.id.nsd, "field 'nsd'", TextView.class);
    target.diameter = Utils.findRequiredViewAsType(source, R.id.diameter, "field 'diameter'", TextView.class);
    target.rimwidth = Utils.findRequiredViewAsType(source, R.id.rimwidth, "field 'rimwidth'", TextView.class);
    target.modelLayout = Utils.findRequiredViewAsType(source, R.id.layout_model, "field 'modelLayout'", LinearLayout.class);
    // The tv_model view is bound to the field the adapter uses as its contact tap target.
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'contactUs'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.client_itemlayout, "field 'itemLayout'", CardView.class);
  }

  /**
   * Leaves every bound field set; nothing is released.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
