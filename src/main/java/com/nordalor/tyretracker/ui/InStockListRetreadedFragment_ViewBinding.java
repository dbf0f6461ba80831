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

/**
 * Binds the fragment's layout views into its fields once, at construction, by the ids its
 * @BindView fields name. The binding keeps no reference to the fragment.
 */
public class InStockListRetreadedFragment_ViewBinding implements Unbinder {
    public InStockListRetreadedFragment_ViewBinding(InStockListRetreadedFragment target, View view) {
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tagLayout = Utils.findRequiredViewAsType(view, R.id.tagLayout, "field 'tagLayout'", LinearLayout.class);
        target.tagGroup = Utils.findRequiredViewAsType(view, R.id.tagGroup, "field 'tagGroup'", ChipCloud.class);
        target.noTyres = Utils.findRequiredViewAsType(view, R.id.noTyres, "field 'noTyres'", LinearLayout.class);
        target.actionMenu = Utils.findRequiredViewAsType(view, R.id.action_menu, "field 'actionMenu'", FabSpeedDial.class);
        target.fabNew = Utils.findRequiredViewAsType(view, R.id.fab_new, "field 'fabNew'", FloatingActionButton.class);
        target.parentLayout = Utils.findRequiredViewAsType(view, R.id.parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
        target.containerLay = Utils.findRequiredViewAsType(view, R.id.container_lay, "field 'containerLay'", RelativeLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
