// Stand-in for com.github.mikephil.charting.utils.Utils (MPAndroidChart): the constant the app reads.
package com.github.mikephil.charting.utils;

/**
 * Chart helper values.
 */
public final class Utils {
    /**
     * The smallest positive float, used as an axis minimum just above zero.
     */
    public static final float FLOAT_EPSILON = Float.MIN_VALUE;

    private Utils() {
    }
}
