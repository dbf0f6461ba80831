/*
 * Finds an InStockFragment's pager, badged tab layout and container by id in its inflated view and
 * assigns them. A missing id or a view of the wrong type throws during binding.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.util.BadgedTabLayout;

public class InStockFragment_ViewBinding implements Unbinder {
    public InStockFragment_ViewBinding(InStockFragment target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", BadgedTabLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    }

    /**
     * Empty, so the fragment keeps its view references after unbinding, past the end of its view's
     * lifetime.
     */
    @Override
    public void unbind() {
    }
}
