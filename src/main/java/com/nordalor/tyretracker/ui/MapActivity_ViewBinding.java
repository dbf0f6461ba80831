/*
 * Binds the toolbar field of MapActivity to the view with id toolbar; the one-argument constructor
 * searches the whole window through its decor view.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class MapActivity_ViewBinding implements Unbinder {
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    // Throws if no view with that id exists or if it is not a Toolbar; the quoted text names the
    // field in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
