/*
 * Connects BuyTyresFragment to its inflated layout: the constructor finds the grid RecyclerView
 * and the SwipeRefreshLayout by id and assigns them to the fragment's fields, which onViewCreated
 * then configures.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class BuyTyresFragment_ViewBinding implements Unbinder {
  public BuyTyresFragment_ViewBinding(BuyTyresFragment target, View source) {
    // A missing or mistyped view throws, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
