/*
 * Reports whether the device's active network is connected, and passes string reads and writes
 * through to SharedPreferenceClass so screens can reach the app's single preferences file from
 * here.
 */
package com.zalneno.fullviewinpunjabi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    // True when the active network is connected.
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may give null; no manager and no active network both count as offline,
        // so callers get false rather than an exception.
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return false;
    }

    // The stored string, or null when there is none.
    public static String GetValueSharedPreference(Context context, String key) {
        return SharedPreferenceClass.getSharedPreferencesString(context, key);
    }

    public static void PutValueSharedPreference(Context context, String key, String value) {
        SharedPreferenceClass.setSharedPreferencesString(context, key, value);
    }
}
