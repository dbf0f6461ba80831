/*
 * Looks up nine views by resource id in an inflated layout and writes each straight into a field
 * of InStockListFragmentNew, using ButterKnife's helpers and its Unbinder contract. All the work
 * happens in the constructor, so the layout must already be inflated when the binding is built. No
 * reference to the fragment is kept, which leaves unbind with nothing to reset.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nordalor.tyretracker.R;

import io.github.yavski.fabspeeddial.FabSpeedDial;

public class InStockListFragmentNew_ViewBinding implements Unbinder {
    /**
     * Each lookup throws an exception quoting the field name when the id is missing from view or
     * the found view has another type. The layout passed in must therefore contain all nine ids
     * with matching widget classes.
     */
    public InStockListFragmentNew_ViewBinding(InStockListFragmentNew inStockListFragmentNew, View view) {
        inStockListFragmentNew.recyclerView = Utils.findRequiredViewAsType(view, R.id.rcyList, "field 'recyclerView'", RecyclerView.class);
        inStockListFragmentNew.containerLay = Utils.findRequiredViewAsType(view, R.id.containerLay, "field 'containerLay'", RelativeLayout.class);
        inStockListFragmentNew.tagGroup = Utils.findRequiredViewAsType(view, R.id.tag_group1, "field 'tagGroup'", ChipCloud.class);
        inStockListFragmentNew.tagLayout = Utils.findRequiredViewAsType(view, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
        inStockListFragmentNew.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        inStockListFragmentNew.noTyres = Utils.findRequiredViewAsType(view, R.id.notyre, "field 'noTyres'", LinearLayout.class);
        inStockListFragmentNew.fabNew = Utils.findRequiredViewAsType(view, R.id.fab_new, "field 'fabNew'", FloatingActionButton.class);
        inStockListFragmentNew.actionMenu = Utils.findRequiredViewAsType(view, R.id.action_menu, "field 'actionMenu'", FabSpeedDial.class);
        inStockListFragmentNew.parentLayout = Utils.findRequiredViewAsType(view, R.id.parent, "field 'parentLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        // Bound views are not cleared here.
    }
}
