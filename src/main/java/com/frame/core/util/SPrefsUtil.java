package com.frame.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.frame.core.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * One named preferences file. encryptSave keeps the value AES-encrypted with the app's key, and
 * decryptLoad reads it back.
 */
public class SPrefsUtil {
    private static final Map<String, SPrefsUtil> INSTANCES = new HashMap<>();
    private final SharedPreferences sp;

    private SPrefsUtil(String name) {
        sp = BaseApplication.get_context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SPrefsUtil getInstance(String name) {
        SPrefsUtil util = INSTANCES.get(name);
        if (util == null) {
            util = new SPrefsUtil(name);
            INSTANCES.put(name, util);
        }
        return util;
    }

    public void encryptSave(String key, String value) {
        sp.edit().putString(key, value == null ? null : AESUtils.encrypt(AESUtils.SEED, value)).apply();
    }

    /**
     * "" when nothing is stored or the value does not decrypt.
     */
    public String decryptLoad(String key) {
        String value = sp.getString(key, null);
        if (value == null || value.isEmpty()) {
            return "";
        }
        String clear = AESUtils.decrypt(AESUtils.SEED, value);
        return clear == null ? "" : clear;
    }

    public void saveSharedPreferences(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * 0 when nothing is stored.
     */
    public int loadIntSharedPreference(String key) {
        return sp.getInt(key, 0);
    }

    public void removeAllKey() {
        sp.edit().clear().apply();
    }
}
