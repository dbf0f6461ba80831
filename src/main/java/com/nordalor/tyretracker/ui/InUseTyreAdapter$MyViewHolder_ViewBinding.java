/*
 * Fills each view field of an InUseTyreAdapter.MyViewHolder by looking up its id in the row view
 * it is given. MyViewHolder's constructor runs this through ButterKnife.bind, so every field is
 * set before the adapter binds any data.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InUseTyreAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Each lookup finds the view by id and casts it to the given class. If an id is missing it
   * throws, naming the quoted field in the message, so the row layout must contain all twelve ids.
   */
  public InUseTyreAdapter$MyViewHolder_ViewBinding(InUseTyreAdapter.MyViewHolder target,
      View source) {
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.imgMfgBy, "field 'imgMfgBy'", ImageView.class);
    target.tyre_num = Utils.findRequiredViewAsType(source, R.id.tyre_num, "field 'tyre_num'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.inUseitem = Utils.findRequiredViewAsType(source, R.id.inUseitem, "field 'inUseitem'", LinearLayout.class);
    target.imgDanger = Utils.findRequiredViewAsType(source, R.id.imgDanger, "field 'imgDanger'", ImageView.class);
    target.imgRfid = Utils.findRequiredViewAsType(source, R.id.imgRfid, "field 'imgRfid'", ImageView.class);
    target.imgTpms = Utils.findRequiredViewAsType(source, R.id.imgTpms, "field 'imgTpms'", ImageView.class);
    target.lplate_header = Utils.findRequiredViewAsType(source, R.id.lplate_header, "field 'lplate_header'", LinearLayout.class);
    target.lplate = Utils.findRequiredViewAsType(source, R.id.lplate, "field 'lplate'", TextView.class);
  }

  /**
   * Nothing is released here; the holder's fields stay set.
   */
  @Override
  public void unbind() {
  }
}
