// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart).
package com.github.mikephil.charting.components;

/**
 * The row under the chart naming each data set next to its colour.
 */
public class Legend extends ComponentBase {
}
