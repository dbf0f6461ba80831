/*
 * Binds VehiclesFragment's viewPager and tabLayout fields to views looked up by id inside a given
 * root view, and sets them back to null on unbind. Each lookup goes through
 * findRequiredViewAsType, which fails when the id is absent or the view has another type. The
 * target reference is kept only so that unbind can reach the fragment later.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.util.BadgedTabLayout;

public class VehiclesFragment_ViewBinding implements Unbinder {
  private VehiclesFragment target;

  public VehiclesFragment_ViewBinding(VehiclesFragment target, View view) {
    this.target = target;
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", BadgedTabLayout.class);
  }

  @Override
  public void unbind() {
    VehiclesFragment target = this.target;
    // Returning early when target is already null makes a second unbind call do nothing; clearing
    // target before the fields releases the fragment, while the local copy still lets the fields
    // be nulled.
    if (target == null) return;
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
