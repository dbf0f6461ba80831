package com.nordalor.tyretracker.core;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Immutable application global constants.
 */
public final class Constants {

    public final static class AppConstants {
        /**
         * ISO 8601 in UTC with a 24-hour clock, e.g. 2024-05-01T14:30:05Z, whatever the device's
         * zone and locale.
         */
        @SuppressLint("SimpleDateFormat")
        public static final SimpleDateFormat utcFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

        static {
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * Both formatters are shared statics, and SimpleDateFormat must not be used from several
         * threads at once.
         */
        public static final SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US);


        public static long DELAY = 100l;
        /**
         * "##.##" keeps at most two decimal places, so 3.14159 is formatted as "3.14".
         */
        public static DecimalFormat decimalFormat = new DecimalFormat("##.##");

    }

    public final static class Auth {
        /**
         * Private controller to force utilities class.
         */
        private Auth() { }
    }

    public final static class Http {
        /**
         * The back end's address, the one setting every REST call is sent to (scheme, host and
         * port; see BootstrapModule). Taken from the system property "tyretracker.api" when set.
         */
        public static String URL_BASE = System.getProperty("tyretracker.api", "http://localhost:8080/");
    }

    /**
     * Private controller to force utilities class.
     */
    private Constants() { }
}
