package com.nordalor.tyretracker.core;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Immutable application global constants.
 */
public final class Constants {

    public final static class AppConstants {
        /**
         * Pattern: 'hh' is a 12-hour clock with no AM/PM marker and 'sss' pads seconds to three
         * digits. No locale is given, so the device default is used.
         */
        @SuppressLint("SimpleDateFormat")
        public static final SimpleDateFormat utcFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:sss'Z'");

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
