/*
 * Finds the reminder card's count text, its clickable tyresInspection layout and its title text
 * and stores them in the holder. onBindViewHolder fills the count from Realm and wires the click.
 * Each lookup throws an exception naming the field if its id is missing or the view type differs.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordalor.tyretracker.R;

public class InUsePerformanceAdapter$LinearViewHolder_ViewBinding implements Unbinder {
    public InUsePerformanceAdapter$LinearViewHolder_ViewBinding(InUsePerformanceAdapter.LinearViewHolder target, View source) {
        target.tyreCount = Utils.findRequiredViewAsType(source, R.id.tyreCount, "field 'tyreCount'", AppCompatTextView.class);
        target.tyresInspection = Utils.findRequiredViewAsType(source, R.id.tyresInspection, "field 'tyresInspection'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
