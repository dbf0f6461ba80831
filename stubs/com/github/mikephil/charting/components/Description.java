// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart).
package com.github.mikephil.charting.components;

/**
 * The chart's description text. The app only switches it off and gives no text, so the stand-in
 * chart has no description to draw.
 */
public class Description extends ComponentBase {
}
