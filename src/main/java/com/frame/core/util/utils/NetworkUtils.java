/*
 * Reports connectivity from the ConnectivityManager's active network and opens the system wireless
 * settings. getNetworkType sorts that one network into the four enum values. Both checks treat a
 * missing service or network as no connection.
 */
package com.frame.core.util.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 网络状态
 */
public final class NetworkUtils {

    /**
     * NETWORK_NO means no connected network. NETWORK_UNKNOWN covers connected networks other than
     * Wi-Fi and LTE, including non-LTE mobile ones.
     */
    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    private NetworkUtils() {
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null from either step is passed on, and callers read it as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Whether a network is connected; it says nothing about reaching the server.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Wi-Fi, LTE, another connected network, or none.
     */
    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        // Only an LTE subtype counts as 4G; any other mobile subtype falls through to
        // NETWORK_UNKNOWN.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
            return NetworkType.NETWORK_4G;
        }
        return NetworkType.NETWORK_UNKNOWN;
    }

    /**
     * 打开网络设置界面
     */
    public static void openWirelessSettings() {
        // Started from the application context, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        Utils.getApp().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
