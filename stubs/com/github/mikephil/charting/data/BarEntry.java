// Stand-in for com.github.mikephil.charting.data.BarEntry (MPAndroidChart): one bar of a bar chart.
package com.github.mikephil.charting.data;

/**
 * A bar at x whose height is y.
 */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
