/*
 * Assigns ScrapActivity's toolbar, recycler view and swipe-refresh layout fields by looking up
 * their ids. A missing id, or a view of a different type, throws an error naming the field.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class ScrapActivity_ViewBinding implements Unbinder {
  public ScrapActivity_ViewBinding(ScrapActivity target) {
    // Searches the activity's whole decor view, so setContentView must already have supplied these
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  public ScrapActivity_ViewBinding(ScrapActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrapRecyclerView = Utils.findRequiredViewAsType(source, R.id.scrapRecyclerView, "field 'scrapRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Leaves the fields assigned; nothing is released here.
   */
  @Override
  public void unbind() {
  }

}
