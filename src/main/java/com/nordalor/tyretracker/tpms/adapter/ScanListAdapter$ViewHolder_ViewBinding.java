/*
 * Binds the five views of ScanListAdapter.ViewHolder, the plain scan-result row, by id when
 * ButterKnife.bind runs in the holder's constructor. Each lookup fails if its id is absent from
 * the row or holds another widget type.
 */
package com.nordalor.tyretracker.tpms.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class ScanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ScanListAdapter$ViewHolder_ViewBinding(ScanListAdapter.ViewHolder target, View source) {
    target.name = Utils.findRequiredViewAsType(source, R.id.item_tv_blename, "field 'name'", TextView.class);
    target.rssi = Utils.findRequiredViewAsType(source, R.id.item_tv_blerssi, "field 'rssi'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.item_tv_blerecord, "field 'record'", TextView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.item_tv_bleaddress, "field 'addr'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
  }

  /**
   * The fields stay assigned after unbinding.
   */
  @Override
  public void unbind() {
    // No bindings are held by this class
  }
}
