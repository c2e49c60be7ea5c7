// Stand-in for XUI (com.xuexiang.xui): the library's log, written to logcat while debug is on.
package com.xuexiang.xui.logs;

import android.util.Log;

public final class UILog {

    private static final String TAG = "XUI";
    private static boolean sDebug;

    private UILog() {
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static void d(String msg) {
        if (sDebug) {
            Log.d(TAG, msg);
        }
    }

    /** Errors are always written. */
    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
