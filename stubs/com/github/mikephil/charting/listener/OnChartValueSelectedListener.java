// Stand-in for com.github.mikephil.charting.listener.OnChartValueSelectedListener (MPAndroidChart).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told when the user taps a value of a chart, and when a tap clears the selection.
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
