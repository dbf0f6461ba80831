/*
 * Binds RetreadDetailActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * resolves each ID under the given root with findRequiredViewAsType, which throws when a view is
 * missing or of another type. unbind sets every bound field to null and forgets the target, so a
 * second call throws.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nordalor.tyretracker.R;

public class RetreadDetailActivity_ViewBinding implements Unbinder {
  private RetreadDetailActivity target;

  /**
   * Searches the whole window content, so setContentView must already have run.
   */
  public RetreadDetailActivity_ViewBinding(RetreadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetreadDetailActivity_ViewBinding(RetreadDetailActivity target, View source) {
    this.target = target;
    // Each lookup is independent, but the first missing view throws and stops the fields after it
    // from being bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyreNum, "field 'tyreNum'", TextView.class);
    target.analysis = Utils.findRequiredViewAsType(source, R.id.analysis, "field 'analysis'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.tyreDepth = Utils.findRequiredViewAsType(source, R.id.tyreDepth, "field 'tyreDepth'", TextView.class);
    target.cpkm = Utils.findRequiredViewAsType(source, R.id.cpkm, "field 'cpkm'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btnMenu, "field 'btnMenu'", FloatingActionButton.class);
    target.tyreLogo = Utils.findRequiredViewAsType(source, R.id.tyreLogo, "field 'tyreLogo'", ImageView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progressTxt, "field 'progressTxt'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RetreadDetailActivity target = this.target;
    // Guards against a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tyreNum = null;
    target.analysis = null;
    target.total = null;
    target.tyreDepth = null;
    target.cpkm = null;
    target.position = null;
    target.recyclerView = null;
    target.btnMenu = null;
    target.tyreLogo = null;
    target.model = null;
    target.progressBar = null;
    target.progressTxt = null;
    target.swipeRefreshLayout = null;
  }
}
