package com.nordalor.tyretracker.util;

import android.text.TextUtils;

import java.util.List;

/**
 * String helpers.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * Upper-cases the first character, e.g. "samsung" becomes "Samsung"; null and "" come back
     * unchanged.
     */
    public static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static String join(String delimiter, List<String> items) {
        return TextUtils.join(delimiter, items);
    }
}
