/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id in its inflated view and
 * stores them into its fields.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class RetreadingTyresFragment_ViewBinding implements Unbinder {
  /**
   * Runs from ButterKnife.bind in onCreateView. A missing id or a view of the wrong type makes the
   * bind fail.
   */
  public RetreadingTyresFragment_ViewBinding(RetreadingTyresFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
