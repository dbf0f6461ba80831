// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart).
package com.github.mikephil.charting.components;

/**
 * A y axis: its line, its grid lines and labels, and the lowest value of the chart's y range when
 * one is set (otherwise the range starts at zero or the lowest value below it).
 */
public class YAxis extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private Float axisMinimum;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    /**
     * The set minimum, or null when none was set.
     */
    public Float getAxisMinimum() {
        return axisMinimum;
    }
}
