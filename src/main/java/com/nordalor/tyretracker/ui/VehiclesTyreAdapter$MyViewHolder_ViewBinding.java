/*
 * Binds the seven view fields of a VehiclesTyreAdapter.MyViewHolder to views looked up by id
 * inside the item view. Each lookup uses findRequiredViewAsType with the field name as the text of
 * its failure message, so a missing or wrongly typed view stops the binding at once. The
 * trackerName field is bound to the view whose id is assetName. The holder's own constructor
 * triggers this binding through ButterKnife.bind.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class VehiclesTyreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public VehiclesTyreAdapter$MyViewHolder_ViewBinding(VehiclesTyreAdapter.MyViewHolder target,
      View view) {
    target.assetSpeed = Utils.findRequiredViewAsType(view, R.id.assetSpeed, "field 'assetSpeed'", TextView.class);
    target.assetTypeBg = Utils.findRequiredViewAsType(view, R.id.assetTypeBg, "field 'assetTypeBg'", LinearLayout.class);
    target.trackerName = Utils.findRequiredViewAsType(view, R.id.assetName, "field 'trackerName'", TextView.class);
    target.assetLocation = Utils.findRequiredViewAsType(view, R.id.assetLocation, "field 'assetLocation'", TextView.class);
    target.openTrackerFromList = Utils.findRequiredViewAsType(view, R.id.openTrackerFromList, "field 'openTrackerFromList'", ImageView.class);
    target.trackerInfo = Utils.findRequiredViewAsType(view, R.id.trackerInfo, "field 'trackerInfo'", RelativeLayout.class);
    target.configLay = Utils.findRequiredViewAsType(view, R.id.configLay, "field 'configLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
