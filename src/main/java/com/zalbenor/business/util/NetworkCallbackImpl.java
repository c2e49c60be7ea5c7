/*
 * Listens to connectivity changes from ConnectivityManager and shows a Snackbar on the current
 * activity's decor view for each event. The shared static netWork flag is set true when a network
 * becomes available and false when one is lost. Losing and unavailable events only show messages
 * and leave the flag as it is. If AppManager has no current activity, the message is skipped but
 * the flag is still updated.
 */
package com.zalbenor.business.util;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import com.frame.core.util.utils.AppManager;
import com.frame.core.util.utils.NetworkUtils;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.toast.Toaster;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    /**
     * The app-wide connectivity flag starts true. AtomicBoolean makes writes from the callback
     * thread visible to readers on other threads.
     */
    public static final AtomicBoolean netWork = new AtomicBoolean(true);

    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        netWork.set(true);
        Activity activity;
        // The type shown comes from NetworkUtils rather than from the network argument. Anything
        // other than Wi-Fi or 4G falls to the generic message.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_WIFI:
                activity = AppManager.getAppManager().currentActivity();
                if (activity != null)
                    Snackbar.make(activity.getWindow().getDecorView(), "已连接wifi网络", Snackbar.LENGTH_LONG).show();
                break;
            case NETWORK_4G:
                activity = AppManager.getAppManager().currentActivity();
                if (activity != null)
                    Snackbar.make(activity.getWindow().getDecorView(), "已连接4g网络", Snackbar.LENGTH_LONG).show();
                break;
            default:
                activity = AppManager.getAppManager().currentActivity();
                if (activity != null)
                    Snackbar.make(activity.getWindow().getDecorView(), "已连接其他网络", Snackbar.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onLosing(@NonNull Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        Activity activity;
        activity = AppManager.getAppManager().currentActivity();
        if (activity != null)
            Snackbar.make(activity.getWindow().getDecorView(), "网络不好", Snackbar.LENGTH_LONG)
                    .setAction("检测网络", v -> {
                        Toaster.showLong("检测网络");
                    }).show();
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        // This is the only place the flag turns false, and it stays false until onAvailable sets
        // it back.
        netWork.set(false);
        Activity activity;
        activity = AppManager.getAppManager().currentActivity();
        if (activity != null)
            Snackbar.make(activity.getWindow().getDecorView(), "网络异常", Snackbar.LENGTH_LONG)
                    .setAction("检测网络", v -> {
                        // Unlike the other actions, this one opens the system wireless settings.
                        NetworkUtils.openWirelessSettings();
                    }).show();
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        Activity activity;
        activity = AppManager.getAppManager().currentActivity();
        if (activity != null)
            Snackbar.make(activity.getWindow().getDecorView(), "未找到可用网络", Snackbar.LENGTH_LONG)
                    .setAction("检测网络", v -> {
                        Toaster.showLong("检测网络");
                    }).show();
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
    }

    @Override
    public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
    }
}
