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
import com.nordalor.tyretracker.R;

public class ChooseRfidAssetActivity_ViewBinding implements Unbinder {
    public ChooseRfidAssetActivity_ViewBinding(ChooseRfidAssetActivity target) {
        // Uses the window's decor view as the search root, so binding must happen after
        // setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseRfidAssetActivity_ViewBinding(ChooseRfidAssetActivity target, View source) {
        // Each required lookup throws, naming the field, if the layout lacks the view or it has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.change_vehicle_more, "field 'searchView'", MaterialSearchView.class);
        target.changeVehicleBtmSheet = Utils.findRequiredViewAsType(source, R.id.change_vehicle_btm_sheet, "field 'changeVehicleBtmSheet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
