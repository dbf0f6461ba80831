/*
 * Fills the eleven view fields of one VehicleTyreAdapter row from row_assest_tyre_details.
 * ButterKnife.bind in MyViewHolder's constructor runs this when the adapter creates the holder.
 * Each required lookup throws if its view is missing or has another type. onBindViewHolder writes
 * every field except imgDanger.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssignTyreAxleConfigRfidActivity$VehicleTyreAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Lookups search only the row view passed in, so each recycled holder keeps its own views.
     */
    public AssignTyreAxleConfigRfidActivity$VehicleTyreAdapter$MyViewHolder_ViewBinding(AssignTyreAxleConfigRfidActivity.VehicleTyreAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.imgMfgBy = Utils.findRequiredViewAsType(view, 2131296728, "field 'imgMfgBy'", ImageView.class);
        myViewHolder.model = Utils.findRequiredViewAsType(view, 2131296857, "field 'model'", TextView.class);
        myViewHolder.tyre_num = Utils.findRequiredViewAsType(view, 2131297459, "field 'tyre_num'", TextView.class);
        myViewHolder.total = Utils.findRequiredViewAsType(view, 2131297320, "field 'total'", TextView.class);
        myViewHolder.depth = Utils.findRequiredViewAsType(view, 2131296559, "field 'depth'", TextView.class);
        myViewHolder.positionLayout = Utils.findRequiredViewAsType(view, 2131297003, "field 'positionLayout'", LinearLayout.class);
        myViewHolder.position = Utils.findRequiredViewAsType(view, 2131296999, "field 'position'", TextView.class);
        myViewHolder.inUseitem = Utils.findRequiredViewAsType(view, 2131296744, "field 'inUseitem'", LinearLayout.class);
        myViewHolder.imgDanger = Utils.findRequiredViewAsType(view, 2131296726, "field 'imgDanger'", ImageView.class);
        myViewHolder.imgRfid = Utils.findRequiredViewAsType(view, 2131297072, "field 'imgRfid'", ImageView.class);
        myViewHolder.imgTpms = Utils.findRequiredViewAsType(view, 2131297324, "field 'imgTpms'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
