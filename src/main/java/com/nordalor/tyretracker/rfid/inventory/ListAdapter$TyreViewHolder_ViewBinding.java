/*
 * Binds the twelve view fields of ListAdapter.TyreViewHolder to child views of one row. Each field
 * is looked up by its id inside the given source view.
 */
package com.nordalor.tyretracker.rfid.inventory;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class ListAdapter$TyreViewHolder_ViewBinding implements Unbinder {

  /**
   * Each call finds the view by id and casts it to the named class. If a view is missing, the call
   * throws and the quoted field name says which one failed, so every id here must exist in the
   * assets_items layout.
   */
  public ListAdapter$TyreViewHolder_ViewBinding(ListAdapter.TyreViewHolder target, View source) {
    target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.img_mfg_by, "field 'imgMfgBy'", ImageView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.positionLayout = Utils.findRequiredViewAsType(source, R.id.position_layout, "field 'positionLayout'", LinearLayout.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyre_num, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'", TextView.class);
    target.lplate = Utils.findRequiredViewAsType(source, R.id.lplate, "field 'lplate'", TextView.class);
    target.tpms = Utils.findRequiredViewAsType(source, R.id.tpms, "field 'tpms'", ImageView.class);
    target.rfid = Utils.findRequiredViewAsType(source, R.id.rfid, "field 'rfid'", ImageView.class);
    target.featureLayout = Utils.findRequiredViewAsType(source, R.id.feature_layout, "field 'featureLayout'", LinearLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  /**
   * Nothing is released here, so the target's fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
