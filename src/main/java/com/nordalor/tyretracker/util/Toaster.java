/*
 * Shows toast messages for an activity from any thread, silently ignoring a null activity and, for
 * text messages, a null or empty string. Each public method only picks the duration, and the
 * private overloads post the toast to the activity's UI thread.
 */
package com.nordalor.tyretracker.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class Toaster {

    /**
     * Unlike the text overload, the resource id is not checked, so any int reaches Toast.makeText.
     */
    private static void show(Activity activity, int messageRes,
                             int length) {
        if (activity == null) {
            return;
        }
        // The toast is built on the application context, so the posted lambda holds no reference
        // to the activity itself.
        Context application = activity.getApplication();
        activity.runOnUiThread(() -> Toast.makeText(application, messageRes, length).show());
    }

    private static void show(Activity activity, String message, int length) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context application = activity.getApplication();
        activity.runOnUiThread(() -> Toast.makeText(application, message, length).show());

    }

    public static void showLong(Activity activity, int messageRes) {
        show(activity, messageRes, Toast.LENGTH_LONG);
    }

    public static void showLong(Activity activity, String message) {
        show(activity, message, Toast.LENGTH_LONG);
    }

    public static void showShort(Activity activity, String message) {
        show(activity, message, Toast.LENGTH_SHORT);
    }
}
