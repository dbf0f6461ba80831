/*
 * Looks up nine views by id in an inflated layout and stores them in InStockListFragment's fields
 * when constructed. It keeps the fragment so that unbind can later set all nine fields back to
 * null. The constructor binds and the first unbind releases, with the stored target marking which
 * state the binding is in.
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

public class InStockListFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind, so it is non-null only while the
     * views are bound.
     */
    private InStockListFragment target;
    public InStockListFragment_ViewBinding(InStockListFragment target, View source) {
        this.target = target;
        // Throws an exception quoting the field name if the id is absent from source or names a
        // view of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcyList, "field 'recyclerView'", RecyclerView.class);
        target.containerLay = Utils.findRequiredViewAsType(source, R.id.containerLay, "field 'containerLay'", RelativeLayout.class);
        target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group1, "field 'tagGroup'", ChipCloud.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.noTyres = Utils.findRequiredViewAsType(source, R.id.notyre, "field 'noTyres'", LinearLayout.class);
        target.fabNew = Utils.findRequiredViewAsType(source, R.id.fab_new, "field 'fabNew'", FloatingActionButton.class);
        target.actionMenu = Utils.findRequiredViewAsType(source, R.id.action_menu, "field 'actionMenu'", FabSpeedDial.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parentLayout'", CoordinatorLayout.class);
    }

    /**
     * Clears every bound view field on the target; later calls do nothing.
     */
    @Override
    public void unbind() {
        InStockListFragment target = this.target;
        if (target == null) return;
        // Dropping the stored reference first sends any later unbind to the null check above.
        this.target = null;

        // From here on the fragment's view fields are null, so dereferencing any of them throws
        // NullPointerException.
        target.recyclerView = null;
        target.containerLay = null;
        target.tagGroup = null;
        target.tagLayout = null;
        target.swipeRefreshLayout = null;
        target.noTyres = null;
        target.fabNew = null;
        target.actionMenu = null;
        target.parentLayout = null;
    }
}
