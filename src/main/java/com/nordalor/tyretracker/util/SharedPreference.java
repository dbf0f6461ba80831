package com.nordalor.tyretracker.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Access to the app's default SharedPreferences.
 */
public class SharedPreference {

    /**
     * Removes every value from the default SharedPreferences, as done on logout.
     */
    public void clearSharedPreference(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
    }
}
