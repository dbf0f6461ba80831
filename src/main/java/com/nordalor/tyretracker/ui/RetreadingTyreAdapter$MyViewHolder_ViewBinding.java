/*
 * Looks up eleven views of one retread list row by id and stores each into the matching field of a
 * RetreadingTyreAdapter.MyViewHolder, casting it to the declared widget type. A missing id or a
 * view of the wrong type makes construction fail, so the row layout must contain every id used
 * here.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class RetreadingTyreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs when the holder's constructor calls ButterKnife.bind, so every field is set before the
   * adapter first binds data to the holder.
   */
  public RetreadingTyreAdapter$MyViewHolder_ViewBinding(RetreadingTyreAdapter.MyViewHolder target, View source) {
    // The quoted string only names the field in the failure message; the id and class arguments
    // decide the lookup.
    target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.imgMfgBy, "field 'imgMfgBy'", ImageView.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyreNum, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.imgDanger = Utils.findRequiredViewAsType(source, R.id.imgDanger, "field 'imgDanger'", ImageView.class);
    // The layout id total_layout differs in spelling from the field name totalLayout; only the id
    // must match the layout.
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
    target.depthLayout = Utils.findRequiredViewAsType(source, R.id.depthLayout, "field 'depthLayout'", LinearLayout.class);
    target.inuseItem = Utils.findRequiredViewAsType(source, R.id.inuse_item, "field 'inuseItem'", LinearLayout.class);
    target.dealer = Utils.findRequiredViewAsType(source, R.id.dealer, "field 'dealer'", TextView.class);
    target.dealerLayout = Utils.findRequiredViewAsType(source, R.id.dealerLayout, "field 'dealerLayout'", LinearLayout.class);
    target.imgTpms = Utils.findRequiredViewAsType(source, R.id.imgTpms, "field 'imgTpms'", ImageView.class);
    target.imgRfid = Utils.findRequiredViewAsType(source, R.id.imgRfid, "field 'imgRfid'", ImageView.class);
  }

  /**
   * Nothing is released here; the bound fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
