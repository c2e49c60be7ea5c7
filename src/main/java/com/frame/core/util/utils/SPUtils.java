/*
 * Stores booleans in the private preferences file through one instance created lazily on first
 * use.
 */
package com.frame.core.util.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's plain preferences file "spUtils".
 */
public final class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that threads racing on first use still create only one instance;
     * Utils.getApp must return the application by then.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    public void put(final String key, final boolean value) {
        // apply updates memory at once and writes to disk in the background, so the value can be
        // read back immediately.
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * false until a value is stored.
     */
    public boolean getBoolean(final String key) {
        return sp.getBoolean(key, false);
    }
}
