package com.zalneno.fullviewinpunjabi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the whole app, so a value the clipboard service stores from the
 * application context is the one the screens read.
 */
public class SharedPreferenceClass {
    private static final String PREFERENCES_NAME = "FullViewInPunjabi";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // Null when nothing is stored under the key.
    public static String getSharedPreferencesString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void setSharedPreferencesString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static int getSharedPreferencesInteger(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setSharedPreferencesInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    public static boolean getSharedPreferencesBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setSharedPreferencesBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }
}
