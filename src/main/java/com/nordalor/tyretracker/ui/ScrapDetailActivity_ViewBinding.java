/*
 * Fills ScrapDetailActivity's toolbar and scrapRecyclerView fields by looking up their ids in a
 * view tree; the one-argument constructor uses the activity window's decor view as that tree.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class ScrapDetailActivity_ViewBinding implements Unbinder {
  public ScrapDetailActivity_ViewBinding(ScrapDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScrapDetailActivity_ViewBinding(ScrapDetailActivity target, View source) {
    // findRequiredViewAsType fails if the id is missing from the layout or the view found has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrapRecyclerView = Utils.findRequiredViewAsType(source, R.id.scrapRecyclerView, "field 'scrapRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
