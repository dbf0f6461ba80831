/*
 * Finds the compare card's horizontal RecyclerView and its two buttons in the inflated layout and
 * stores them in the holder's fields, ready for bind() to style and wire. Each lookup throws an
 * exception naming the field if its id is missing or the view has another type.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InUsePerformanceAdapter$CompareViewHolder_ViewBinding implements Unbinder {
    public InUsePerformanceAdapter$CompareViewHolder_ViewBinding(InUsePerformanceAdapter.CompareViewHolder target, View source) {
        target.compareRecyclerView = Utils.findRequiredViewAsType(source, R.id.compareRecyclerView, "field 'compareRecyclerView'", RecyclerView.class);
        target.compareModel = Utils.findRequiredViewAsType(source, R.id.compareModel, "field 'compareModel'", Button.class);
        target.compareTyreNo = Utils.findRequiredViewAsType(source, R.id.compareTyreNo, "field 'compareTyreNo'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
