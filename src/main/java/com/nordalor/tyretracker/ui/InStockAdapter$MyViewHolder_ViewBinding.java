/*
 * Finds each view of an InStockAdapter row by id in the inflated row view, casts it to its widget
 * type and stores it in the matching holder field. Each lookup is required, so a missing id or a
 * view of another type fails with an exception while the holder is being built, not later when the
 * row is drawn.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InStockAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The source view must be the inflated row layout, because every id below is looked up only
     * inside it.
     */
    public InStockAdapter$MyViewHolder_ViewBinding(InStockAdapter.MyViewHolder target, View source) {
        target.imgMfgBy = Utils.findRequiredViewAsType(source, R.id.imgMfgBy, "field 'imgMfgBy'", ImageView.class);
        target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
        target.positionLayout = Utils.findRequiredViewAsType(source, R.id.positionLayout, "field 'positionLayout'", LinearLayout.class);
        target.tyreNum = Utils.findRequiredViewAsType(source, R.id.tyreNum, "field 'tyreNum'", TextView.class);
        target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
        target.imgDanger = Utils.findRequiredViewAsType(source, R.id.imgDanger, "field 'imgDanger'", ImageView.class);
        target.tyreInfoLayout = Utils.findRequiredViewAsType(source, R.id.tyreInfoLayout, "field 'tyreInfoLayout'", LinearLayout.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'totalLayout'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.depth = Utils.findRequiredViewAsType(source, R.id.depth, "field 'depth'", TextView.class);
        target.depthLayout = Utils.findRequiredViewAsType(source, R.id.depthLayout, "field 'depthLayout'", LinearLayout.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        target.inuseItem = Utils.findRequiredViewAsType(source, R.id.inuseItem, "field 'inuseItem'", LinearLayout.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.locationLayout, "field 'locationLayout'", LinearLayout.class);
        // These two ids are in snake case while their fields are not, so renaming a field does not
        // change which view it gets.
        target.imgTpms = Utils.findRequiredViewAsType(source, R.id.img_tpms, "field 'imgTpms'", ImageView.class);
        target.imgRfid = Utils.findRequiredViewAsType(source, R.id.img_rfid, "field 'imgRfid'", ImageView.class);
    }

    /**
     * Does nothing, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
