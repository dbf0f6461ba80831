/*
 * Connects every field of ScrapTyreAdapterFragment.MyViewHolder to its view in an inflated
 * inuse_item row. Each id is looked up in the given source view and checked for the expected
 * widget type. The holder's constructor depends on this, since ButterKnife.bind runs there.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class ScrapTyreAdapterFragment$MyViewHolder_ViewBinding implements Unbinder {
  public ScrapTyreAdapterFragment$MyViewHolder_ViewBinding(ScrapTyreAdapterFragment.MyViewHolder target,
      View source) {
    // Each lookup throws if the id is absent or has a different widget type, and the error names
    // the field. Removing or retyping any of these twelve ids in inuse_item therefore breaks both
    // scrap adapters as soon as a row holder is created. The same ids are bound for
    // ScrapTyreAdapter's holder.
    target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.imgMfgBy, "field 'imgMfgBy'", ImageView.class);
    target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyreNum, "field 'tyreNum'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.imgDanger = Utils.findRequiredViewAsType(source, R.id.imgDanger, "field 'imgDanger'", ImageView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'totalLayout'", LinearLayout.class);
    target.depthLayout = Utils.findRequiredViewAsType(source, R.id.depthLayout, "field 'depthLayout'", LinearLayout.class);
    target.inuseItem = Utils.findRequiredViewAsType(source, R.id.inuseItem, "field 'inuseItem'", LinearLayout.class);
    target.dealer = Utils.findRequiredViewAsType(source, R.id.dealer, "field 'dealer'", TextView.class);
    target.txtDealer = Utils.findRequiredViewAsType(source, R.id.txtDealer, "field 'txtDealer'", TextView.class);
    target.dealerLayout = Utils.findRequiredViewAsType(source, R.id.dealerLayout, "field 'dealerLayout'", LinearLayout.class);
    target.imgRfid = Utils.findRequiredViewAsType(source, R.id.imgRfid, "field 'imgRfid'", ImageView.class);
    target.imgTpms = Utils.findRequiredViewAsType(source, R.id.imgTpms, "field 'imgTpms'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
