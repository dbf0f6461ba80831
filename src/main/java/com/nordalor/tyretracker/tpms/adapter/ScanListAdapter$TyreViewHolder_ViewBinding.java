/*
 * Fills the eleven view fields of a ScanListAdapter.TyreViewHolder from an inflated
 * sync_devices_list row. ButterKnife.bind in the holder's constructor reaches this constructor.
 * The lookups are independent, so their order only decides which missing or mistyped view is
 * reported first.
 */
package com.nordalor.tyretracker.tpms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class ScanListAdapter$TyreViewHolder_ViewBinding implements Unbinder {
  public ScanListAdapter$TyreViewHolder_ViewBinding(ScanListAdapter.TyreViewHolder target,
      View source) {
    target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.img_mfgBy, "field 'imgMfgBy'", ImageView.class);
    // The view goes into a field named position, which is a TextView and not an adapter index.
    target.position = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'position'", TextView.class);
    target.positionLayout = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'positionLayout'", LinearLayout.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.txt_tyreNo, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.txt_model_name, "field 'model'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.txt_total_kms, "field 'total'", TextView.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'", TextView.class);
    target.tpms = Utils.findRequiredViewAsType(source, R.id.img_tpms, "field 'tpms'", ImageView.class);
    target.rfid = Utils.findRequiredViewAsType(source, R.id.img_rfid, "field 'rfid'", ImageView.class);
    // featureLayout and positionLayout are the containers whose visibility bind switches on.
    target.featureLayout = Utils.findRequiredViewAsType(source, R.id.featureLayout, "field 'featureLayout'", LinearLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  /**
   * The target keeps all eleven references after unbinding; none are set to null.
   */
  @Override
  public void unbind() {
    // No bindings are held by this class
  }
}
