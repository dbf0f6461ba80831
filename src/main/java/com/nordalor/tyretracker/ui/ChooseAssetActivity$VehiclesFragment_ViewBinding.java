/*
 * Assigns the pager and the BadgedTabLayout found in the fragment's inflated view to its fields.
 * Lookup throws at bind time if either id is absent or has another type.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.util.BadgedTabLayout;

public class ChooseAssetActivity$VehiclesFragment_ViewBinding implements Unbinder {
  public ChooseAssetActivity$VehiclesFragment_ViewBinding(ChooseAssetActivity.VehiclesFragment target,
      View view) {
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", BadgedTabLayout.class);
  }

  @Override
  public void unbind() {
  }
}
