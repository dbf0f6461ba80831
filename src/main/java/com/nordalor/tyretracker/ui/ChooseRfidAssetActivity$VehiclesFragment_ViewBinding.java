/*
 * Fills VehiclesFragment's viewPager and tabLayout fields from its inflated layout when
 * ButterKnife.bind(this, view) runs in onCreateView.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.util.BadgedTabLayout;

public class ChooseRfidAssetActivity$VehiclesFragment_ViewBinding implements Unbinder {
    public ChooseRfidAssetActivity$VehiclesFragment_ViewBinding(ChooseRfidAssetActivity.VehiclesFragment target,
            View source) {
        // Each lookup fails with an exception naming the field if the view is absent or of the
        // wrong class.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.rda, "field 'tabLayout'", BadgedTabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
