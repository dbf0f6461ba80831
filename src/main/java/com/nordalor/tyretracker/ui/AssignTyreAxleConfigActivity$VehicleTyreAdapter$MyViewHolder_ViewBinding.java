/*
 * Binds the fields of the tyre-list row holder to the widgets of one row: manufacturer icon,
 * model, tyre number, total, depth, position, the clickable row container and three status icons.
 * The constructor looks up each id in the row view and fails at once if an id is missing or has
 * another widget type. Calling unbind leaves every field set.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nordalor.tyretracker.R;

public class AssignTyreAxleConfigActivity$VehicleTyreAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Runs once for each row holder created. Every lookup is required, so the row layout must
     * contain all eleven ids. Note that the field tyre_num binds the id tyreNum.
     */
    public AssignTyreAxleConfigActivity$VehicleTyreAdapter$MyViewHolder_ViewBinding(AssignTyreAxleConfigActivity.VehicleTyreAdapter.MyViewHolder target, View view) {
        target.imgMfgBy = Utils.findRequiredViewAsType(view, R.id.img_mfgBy, "field 'imgMfgBy'", ImageView.class);
        target.model = Utils.findRequiredViewAsType(view, R.id.model, "field 'model'", TextView.class);
        target.tyre_num = Utils.findRequiredViewAsType(view, R.id.tyreNum, "field 'tyre_num'", TextView.class);
        target.total = Utils.findRequiredViewAsType(view, R.id.total, "field 'total'", TextView.class);
        target.depth = Utils.findRequiredViewAsType(view, R.id.depth, "field 'depth'", TextView.class);
        target.positionLayout = Utils.findRequiredViewAsType(view, R.id.position_layout, "field 'positionLayout'", LinearLayout.class);
        target.position = Utils.findRequiredViewAsType(view, R.id.position, "field 'position'", TextView.class);
        target.inUseitem = Utils.findRequiredViewAsType(view, R.id.inUseitem, "field 'inUseitem'", LinearLayout.class);
        target.imgDanger = Utils.findRequiredViewAsType(view, R.id.img_danger, "field 'imgDanger'", ImageView.class);
        target.imgRfid = Utils.findRequiredViewAsType(view, R.id.imgRfid, "field 'imgRfid'", ImageView.class);
        target.imgTpms = Utils.findRequiredViewAsType(view, R.id.imgTpms, "field 'imgTpms'", ImageView.class);
    }

    /**
     * The body is empty, so nothing is released when it is called.
     */
    @Override
    public void unbind() {
    }
}
