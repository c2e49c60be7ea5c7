// Stand-in for Umeng's common SDK (com.umeng.commonsdk): set-up of the Umeng services; nothing is
// sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean sLog;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        sLog = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        if (sLog) {
            Log.d("UMConfigure", "preInit " + appKey + " " + channel);
        }
    }

    /**
     * Only logs, unlike Umeng, which starts its services here.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (sLog) {
            Log.d("UMConfigure", "init " + appKey + " " + channel);
        }
    }
}
