package com.nordalor.tyretracker.util;

import android.util.Log;

/**
 * Logging shorthand with one tag for the app; messages with arguments are String.format patterns.
 */
public final class Ln {

    private static final String TAG = "TyreTracker";

    private Ln() {
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void d(Throwable t) {
        Log.d(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    /**
     * A message without arguments is logged as is, so a literal '%' in it is safe.
     */
    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
