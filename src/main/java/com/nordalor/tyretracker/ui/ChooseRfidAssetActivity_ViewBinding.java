/*
 * Fills the activity's toolbar, searchView and changeVehicleBtmSheet fields from its content when
 * ButterKnife.bind(this) runs in onCreate.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class ChooseRfidAssetActivity_ViewBinding implements Unbinder {
    public ChooseRfidAssetActivity_ViewBinding(ChooseRfidAssetActivity target) {
        // Uses the window's decor view as the search root, so binding must happen after
        // setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseRfidAssetActivity_ViewBinding(ChooseRfidAssetActivity target, View source) {
        // Each required lookup throws, naming the field, if the layout lacks the view or it has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(source, 2131297315, "field 'toolbar'", Toolbar.class);
        target.searchView = Utils.findRequiredViewAsType(source, 2131297125, "field 'searchView'", MaterialSearchView.class);
        target.changeVehicleBtmSheet = Utils.findRequiredViewAsType(source, 2131296485, "field 'changeVehicleBtmSheet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
