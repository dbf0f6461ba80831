/*
 * Binds the eleven row views of a VehicleTyreAdapter.MyViewHolder from one inflated
 * in_used_tyre_list_item row. ButterKnife.bind in the holder's constructor locates this class by
 * name and runs it; each required lookup throws if the id is missing or of another type.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class TyreReminderDetailActivity$VehicleTyreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs once per created row, so a recycled row keeps the same view references for each later
   * bind.
   */
  public TyreReminderDetailActivity$VehicleTyreAdapter$MyViewHolder_ViewBinding(
      TyreReminderDetailActivity.VehicleTyreAdapter.MyViewHolder target, View source) {
    target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.img_mfg_by, "field 'imgMfgBy'",
        ImageView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'",
        TextView.class);
    target.tyre_num = Utils.findRequiredViewAsType(source, R.id.tyre_num, "field 'tyre_num'",
        TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'",
        TextView.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'",
        TextView.class);
    target.positionLayout = Utils.findRequiredViewAsType(source, R.id.positionLayout, "field 'positionLayout'",
        LinearLayout.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'",
        TextView.class);
    target.inUseitem = Utils.findRequiredViewAsType(source, R.id.inUseitem, "field 'inUseitem'",
        LinearLayout.class);
    target.imgDanger = Utils.findRequiredViewAsType(source, R.id.imgDanger, "field 'imgDanger'",
        ImageView.class);
    target.imgRfid = Utils.findRequiredViewAsType(source, R.id.imgRfid, "field 'imgRfid'",
        ImageView.class);
    target.imgTpms = Utils.findRequiredViewAsType(source, R.id.imgTpms, "field 'imgTpms'",
        ImageView.class);
  }

  /**
   * Leaves the holder's fields set.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
