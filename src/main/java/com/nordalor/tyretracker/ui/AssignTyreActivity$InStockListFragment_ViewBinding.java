/*
 * Assigns the seven bound views of InStockListFragment from the fragment's inflated root when
 * onCreateView calls ButterKnife.bind(this, rootView). Each id must exist in
 * fragment_tyre_shop_list with the declared type, or findRequiredViewAsType throws and the view is
 * never returned.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nordalor.tyretracker.R;

import io.github.yavski.fabspeeddial.FabSpeedDial;

public class AssignTyreActivity$InStockListFragment_ViewBinding implements Unbinder {
  /**
   * These assignments must finish before onViewCreated hides fabNew and actionMenu and
   * updateTagView fills tagGroup.
   */
  public AssignTyreActivity$InStockListFragment_ViewBinding(final AssignTyreActivity.InStockListFragment target,
      View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", ChipCloud.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fabNew = Utils.findRequiredViewAsType(source, R.id.fab_new, "field 'fabNew'", FloatingActionButton.class);
    target.actionMenu = Utils.findRequiredViewAsType(source, R.id.action_menu, "field 'actionMenu'", FabSpeedDial.class);
    target.noTyres = Utils.findRequiredViewAsType(source, R.id.no_tyres, "field 'noTyres'", LinearLayout.class);
  }

  // Bound views are left in place.
  @Override
  public void unbind() {
  }
}
