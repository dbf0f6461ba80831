/*
 * Connects each view field of an InStockAdapter.MyViewHolder to its view in the row layout.
 * ButterKnife.bind(this, view) in the holder's constructor finds this class by the holder's class
 * name plus "_ViewBinding" and calls its constructor with the holder and the inflated row. Each
 * lookup searches source by id and casts to the field's declared type. A missing id or a view of
 * another type makes the lookup throw, so every id must exist in row_in_stock_list.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class AssignTyreActivity$InStockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs once per holder, at construction, so every later onBindViewHolder reuses these
   * references. The quoted field names appear only in the error message when a lookup fails.
   */
  public AssignTyreActivity$InStockAdapter$MyViewHolder_ViewBinding(final AssignTyreActivity.InStockAdapter.MyViewHolder target,
      View source) {
    target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.img_mfg_by, "field 'imgMfgBy'", ImageView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.positionLayout = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'positionLayout'", LinearLayout.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyre_num, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.imgDanger = Utils.findRequiredViewAsType(source, R.id.img_danger, "field 'imgDanger'", ImageView.class);
    target.tyreInfoLayout = Utils.findRequiredViewAsType(source, R.id.tyre_info_layout, "field 'tyreInfoLayout'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'", TextView.class);
    target.depthLayout = Utils.findRequiredViewAsType(source, R.id.depth_layout, "field 'depthLayout'", LinearLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.inuseItem = Utils.findRequiredViewAsType(source, R.id.inuse_item, "field 'inuseItem'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
    target.imgRfid = Utils.findRequiredViewAsType(source, R.id.img_rfid, "field 'imgRfid'", ImageView.class);
    target.imgTpms = Utils.findRequiredViewAsType(source, R.id.img_tpms, "field 'imgTpms'", ImageView.class);
  }

  // Bound views are left in place.
  @Override
  public void unbind() {
  }
}
