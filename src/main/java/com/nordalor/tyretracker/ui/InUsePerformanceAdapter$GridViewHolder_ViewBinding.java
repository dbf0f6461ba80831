/*
 * Finds the band tile's percentage text, tyre-count text and parent_container layout and stores
 * them in the holder. onBindViewHolder then sets the text, the colour and the click handler on
 * them. A missing id or a view of another type throws an exception naming the field.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InUsePerformanceAdapter$GridViewHolder_ViewBinding implements Unbinder {
    public InUsePerformanceAdapter$GridViewHolder_ViewBinding(InUsePerformanceAdapter.GridViewHolder target, View source) {
        target.txtPerformancePercentage = Utils.findRequiredViewAsType(source, R.id.txtPerformancePercentage, "field 'txtPerformancePercentage'", TextView.class);
        target.txtTyresCount = Utils.findRequiredViewAsType(source, R.id.txtTyresCount, "field 'txtTyresCount'", TextView.class);
        target.parentContainer = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'parentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
