package com.nordalor.tyretracker.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.TypedValue;

import com.nordalor.tyretracker.core.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date conversion between the screens' local format and the back end's UTC timestamps, and screen
 * measurements.
 */
public final class UIUtils {

    private UIUtils() {
    }

    /**
     * Converts a local date as the screens show it (Constants.AppConstants.simpleDateFormat,
     * "dd/MM/yyyy hh:mm a") into the back end's UTC form, e.g. "2024-03-05T08:00:00.000Z".
     */
    public static String dateISTformat(String date) throws ParseException {
        final Date parsed;
        synchronized (Constants.AppConstants.simpleDateFormat) {
            parsed = Constants.AppConstants.simpleDateFormat.parse(date);
        }
        return utc("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(parsed);
    }

    /**
     * Converts a back-end UTC timestamp ("yyyy-MM-ddTHH:mm:ss", any fraction and zone suffix is
     * ignored) into the local calendar date "yyyy-MM-dd".
     */
    public static String dateUTCToISTformat(String date) throws ParseException {
        final Date parsed = utc("yyyy-MM-dd'T'HH:mm:ss").parse(date);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsed);
    }

    /**
     * Height in pixels of the status bar plus the action bar, i.e. where the content area starts.
     */
    public static int statusBar_ActionBar_Height(Activity activity) {
        final Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        final TypedValue value = new TypedValue();
        int actionBarHeight = 0;
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return frame.top + actionBarHeight;
    }

    private static SimpleDateFormat utc(String pattern) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
