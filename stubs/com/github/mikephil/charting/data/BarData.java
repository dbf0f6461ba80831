// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart): the data of a bar chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/**
 * The data sets a bar chart draws, and the width of each bar in x units.
 */
public class BarData {
    private final List<BarDataSet> dataSets;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public float getBarWidth() {
        return 0.85f;
    }
}
