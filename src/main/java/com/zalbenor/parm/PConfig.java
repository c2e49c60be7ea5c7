/*
 * Serves secrets and a checksum held by a native library through one shared instance. Loading the
 * class loads the library. init builds the instance once and passes the application context to the
 * native signKey. Each accessor calls getKey with a fixed index.
 */
package com.zalbenor.parm;

import android.content.Context;

/**
 * APi 密钥配置文件，密钥由本地库提供
 */
public final class PConfig {

    static {
        System.loadLibrary("com_zalbenor_parm_PConfig");
    }

    /**
     * Each public accessor maps to one index.
     */
    private native String getKey(int type);

    //获取AES加密算法密钥
    public String key() {
        return getKey(0);
    }

    //获取AES算法密钥
    public String aesKey() {
        // Uses index 0 like key(), so both return the same value.
        return getKey(0);
    }

    //获取HMAC密钥
    public String hmacKey() {
        return getKey(1);
    }

    //获取CRC值（按十六进制解析）
    public int crc() {
        // Parses the string as hex, so "ff" gives 255; a non-hex string, or a value above
        // 7fffffff, throws NumberFormatException.
        return Integer.parseInt(getKey(11), 16);
    }

    //获取jni_AES_CBC 加密算法密钥
    public String cbcKey() {
        return getKey(12);
    }

    //获取阿里密钥
    public String aliKey() {
        return getKey(2);
    }

    //获取阿里secret
    public String aliSecret() {
        return getKey(3);
    }

    //获取umeng密钥
    public String umengKey() {
        return getKey(4);
    }

    //获取微信申请的key
    public String wxKey() {
        return getKey(5);
    }

    //获取微信申请的secret
    public String wxSecret() {
        return getKey(6);
    }

    //获取qq申请id
    public String qqKey() {
        return getKey(7);
    }

    //获取qq申请的secret
    public String qqSecret() {
        return getKey(8);
    }

    //获取新浪微博申请id
    public String sinaKey() {
        return getKey(9);
    }

    //获取新浪微博申请的secret
    public String sinaSecret() {
        return getKey(10);
    }


    private static PConfig config;

    public native void signKey(Context context);

    public native void debug(String msg);

    //单例获取
    public static PConfig init(Context context) {
        // Later calls return the first instance and ignore their context, so signKey runs only
        // once.
        if (config == null) {
            config = new PConfig();
            config.signKey(context.getApplicationContext());
        }
        return config;
    }

    public static PConfig get() {
        if (config != null) {
            return config;
        }
        // Calling get before init throws.
        throw new IllegalArgumentException("PConfig is not init on Application");
    }

    private PConfig() {

    }

}
