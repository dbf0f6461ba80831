/*
 * Fills VehicleTyresFragment's recyclerView and swipeRefreshLayout fields from the inflated page
 * layout when ButterKnife.bind(this, view) runs in its onCreateView.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nordalor.tyretracker.R;

public class ChooseRfidAssetActivity$VehicleTyresFragment_ViewBinding implements Unbinder {
    public ChooseRfidAssetActivity$VehicleTyresFragment_ViewBinding(ChooseRfidAssetActivity.VehicleTyresFragment target,
            View source) {
        // findRequiredViewAsType throws if no view has this id or it has another type; the quoted
        // field name goes into that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
