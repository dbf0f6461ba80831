/*
 * Connects MyViewHolder's annotated fields to the views of one row. The constructor looks up each
 * id in the given view, casts it to the field's type and stores it on the holder. The quoted field
 * names are the text used in the error raised when an id is missing.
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

public class TyreReminderAdapter$MyViewHolder_ViewBinding implements Unbinder {

  /**
   * Does nothing, so the holder keeps its view references after unbind.
   */
  public void unbind() {
  }

  /**
   * Every lookup is required, so a row layout that lacks any of these ids fails as soon as a
   * holder is built.
   */
  public TyreReminderAdapter$MyViewHolder_ViewBinding(final TyreReminderAdapter.MyViewHolder myViewHolder, View view) {
    myViewHolder.assetSpeed = Utils.findRequiredViewAsType(view, R.id.assetSpeed, "field 'assetSpeed'", TextView.class);
    myViewHolder.assetTypeBg = Utils.findRequiredViewAsType(view, R.id.assetTypeBg, "field 'assetTypeBg'", LinearLayout.class);
    myViewHolder.trackerName = Utils.findRequiredViewAsType(view, R.id.trackerName, "field 'trackerName'", TextView.class);
    myViewHolder.assetLocation = Utils.findRequiredViewAsType(view, R.id.assetLocation, "field 'assetLocation'", TextView.class);
    myViewHolder.openTrackerFromList = Utils.findRequiredViewAsType(view, R.id.openTrackerFromList, "field 'openTrackerFromList'", ImageView.class);
    myViewHolder.trackerInfo = Utils.findRequiredViewAsType(view, R.id.trackerInfo, "field 'trackerInfo'", RelativeLayout.class);
    myViewHolder.configLay = Utils.findRequiredViewAsType(view, R.id.configLay, "field 'configLay'", LinearLayout.class);
  }
}
