/*
 * Looks up the recycler view and swipe-refresh layout in the fragment's inflated view and assigns
 * them to its fields. A missing or wrongly typed view throws here, at bind time.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class ChooseAssetActivity$VehicleTyresFragment_ViewBinding implements Unbinder {
  public ChooseAssetActivity$VehicleTyresFragment_ViewBinding(
      ChooseAssetActivity.VehicleTyresFragment target, View view) {
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
