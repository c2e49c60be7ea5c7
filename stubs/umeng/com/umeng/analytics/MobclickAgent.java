// Stand-in for Umeng analytics (com.umeng.analytics): plain stand-in of an analytics service;
// events are written to logcat only, nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    /** How pages are counted: AUTO follows the activities by itself. */
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d(TAG, "page collection " + mode);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }

    public static void reportError(Context context, String error) {
        Log.w(TAG, error);
    }
}
