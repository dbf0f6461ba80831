/*
 * Binds the activity's toolbar, search view and bottom-sheet layout to its fields by view id. Each
 * lookup throws if the id is absent or the view has a different type.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class ChooseAssetActivity_ViewBinding implements Unbinder {
  public ChooseAssetActivity_ViewBinding(ChooseAssetActivity target) {
    // Searches the window's decor view, so this works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAssetActivity_ViewBinding(ChooseAssetActivity target, View view) {
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    target.changeVehicleBtmSheet = Utils.findRequiredViewAsType(view, R.id.changeVehicleBtmSheet, "field 'changeVehicleBtmSheet'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
