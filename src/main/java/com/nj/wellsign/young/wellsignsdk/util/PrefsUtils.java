/*
 * Thin wrappers for boolean values in the default SharedPreferences.
 */
package com.nj.wellsign.young.wellsignsdk.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default preferences.
 */
public class PrefsUtils {

    private PrefsUtils() {
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, so the call returns before the value is on disk;
        // reads made right after still see the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
