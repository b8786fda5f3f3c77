package com.dranoro.plugins;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells Unity how the device is connected.
 */
public class IntenetUtil {

    /**
     * Returns "wifi", "mobile" or "none" when offline; another connection gives its type name.
     */
    public static String GetNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                return info.getTypeName().toLowerCase();
        }
    }
}
