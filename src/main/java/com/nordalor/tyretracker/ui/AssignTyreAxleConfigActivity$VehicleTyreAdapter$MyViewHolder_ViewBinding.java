package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the adapter row fields. Each id must be present in the row layout with the declared type,
 * or binding throws.
 */
public class AssignTyreAxleConfigActivity$VehicleTyreAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public AssignTyreAxleConfigActivity$VehicleTyreAdapter$MyViewHolder_ViewBinding(AssignTyreAxleConfigActivity.VehicleTyreAdapter.MyViewHolder target, View view) {
        target.imgMfgBy = Utils.findRequiredViewAsType(view, 2131296728, "field 'imgMfgBy'", ImageView.class);
        target.model = Utils.findRequiredViewAsType(view, 2131296857, "field 'model'", TextView.class);
        target.tyre_num = Utils.findRequiredViewAsType(view, 2131297459, "field 'tyre_num'", TextView.class);
        target.total = Utils.findRequiredViewAsType(view, 2131297320, "field 'total'", TextView.class);
        target.depth = Utils.findRequiredViewAsType(view, 2131296559, "field 'depth'", TextView.class);
        target.positionLayout = Utils.findRequiredViewAsType(view, 2131297003, "field 'positionLayout'", LinearLayout.class);
        target.position = Utils.findRequiredViewAsType(view, 2131296999, "field 'position'", TextView.class);
        target.inUseitem = Utils.findRequiredViewAsType(view, 2131296744, "field 'inUseitem'", LinearLayout.class);
        target.imgDanger = Utils.findRequiredViewAsType(view, 2131296726, "field 'imgDanger'", ImageView.class);
        target.imgRfid = Utils.findRequiredViewAsType(view, 2131297072, "field 'imgRfid'", ImageView.class);
        target.imgTpms = Utils.findRequiredViewAsType(view, 2131297324, "field 'imgTpms'", ImageView.class);
    }

    /**
     * No-op; the bound references are not released.
     */
    @Override
    public void unbind() {
    }
}
