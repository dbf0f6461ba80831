// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart).
package com.github.mikephil.charting.components;

/**
 * The x labels of a chart: written at the data's x values, at least the granularity apart, above
 * or below the bars.
 */
public class XAxis extends ComponentBase {

    /**
     * Side of the chart the x labels are written on.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private float granularity = 1f;
    private XAxisPosition position = XAxisPosition.TOP;

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
