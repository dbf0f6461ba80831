/*
 * Finds the toolbar, recycler view and swipe-refresh layout inside the fragment's inflated view
 * and assigns them to the fragment's fields. findRequiredViewAsType throws, naming the field, when
 * an id is missing or the view has a different type.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class ScrapActivityFragment_ViewBinding implements Unbinder {
  public ScrapActivityFragment_ViewBinding(ScrapActivityFragment target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrapRecyclerView = Utils.findRequiredViewAsType(source, R.id.scrapRecyclerView, "field 'scrapRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Leaves the fields assigned, so they keep pointing at the views after this call.
   */
  @Override
  public void unbind() {
  }
}
