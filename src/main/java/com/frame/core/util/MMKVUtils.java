/*
 * Wraps a single private SharedPreferences file, opened by init or lazily by sp() from the
 * application context on first use. put chooses the typed setter by the value's runtime class and
 * falls back to Gson JSON, which getObject parses back; the typed getters return the caller's
 * default for a missing key.
 */
package com.frame.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.frame.core.BaseApplication;
import com.frame.core.request.gson.GsonNewFactory;

/**
 * Key-value store of the app's small settings and cached beans, in the "mmkv" preferences.
 * Text, flags and numbers are kept as they are; any other object as its JSON.
 */
public class MMKVUtils {
    /**
     * Null until init runs; a second init reopens the same file.
     */
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        if (sp == null) {
            init(BaseApplication.get_context());
        }
        return sp;
    }

    /**
     * A null value removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else, including Double, Short and beans, lands here: a Double 2.5 is kept
            // as the string "2.5", not as a number.
            editor.putString(key, GsonNewFactory.getGson().toJson(value));
        }
        // apply updates memory at once and writes to disk in the background, so a read right after
        // put already sees the value.
        editor.apply();
    }

    /**
     * The bean stored under key, or null.
     */
    public static <T> T getObject(String key, Class<T> clz) {
        String json = sp().getString(key, null);
        return json == null ? null : GsonNewFactory.getGson().fromJson(json, clz);
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    /**
     * Reading a key with another type than it was put with fails in SharedPreferences: after
     * put("n", 5L), getInt("n", 0) throws ClassCastException.
     */
    public static int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return sp().getFloat(key, defaultValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
