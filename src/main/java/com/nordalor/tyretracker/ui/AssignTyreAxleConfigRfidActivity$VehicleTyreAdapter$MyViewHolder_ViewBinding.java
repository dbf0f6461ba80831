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
import com.nordalor.tyretracker.R;

public class AssignTyreAxleConfigRfidActivity$VehicleTyreAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Lookups search only the row view passed in, so each recycled holder keeps its own views.
     */
    public AssignTyreAxleConfigRfidActivity$VehicleTyreAdapter$MyViewHolder_ViewBinding(AssignTyreAxleConfigRfidActivity.VehicleTyreAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.imgMfgBy = Utils.findRequiredViewAsType(view, R.id.img_mfgBy, "field 'imgMfgBy'", ImageView.class);
        myViewHolder.model = Utils.findRequiredViewAsType(view, R.id.model, "field 'model'", TextView.class);
        myViewHolder.tyre_num = Utils.findRequiredViewAsType(view, R.id.tyreNum, "field 'tyre_num'", TextView.class);
        myViewHolder.total = Utils.findRequiredViewAsType(view, R.id.total, "field 'total'", TextView.class);
        myViewHolder.depth = Utils.findRequiredViewAsType(view, R.id.depth, "field 'depth'", TextView.class);
        myViewHolder.positionLayout = Utils.findRequiredViewAsType(view, R.id.position_layout, "field 'positionLayout'", LinearLayout.class);
        myViewHolder.position = Utils.findRequiredViewAsType(view, R.id.position, "field 'position'", TextView.class);
        myViewHolder.inUseitem = Utils.findRequiredViewAsType(view, R.id.inUseitem, "field 'inUseitem'", LinearLayout.class);
        myViewHolder.imgDanger = Utils.findRequiredViewAsType(view, R.id.img_danger, "field 'imgDanger'", ImageView.class);
        myViewHolder.imgRfid = Utils.findRequiredViewAsType(view, R.id.imgRfid, "field 'imgRfid'", ImageView.class);
        myViewHolder.imgTpms = Utils.findRequiredViewAsType(view, R.id.imgTpms, "field 'imgTpms'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
