// Stand-in for Umeng share (com.umeng.socialize): each platform's app id and secret. No platform
// is reached here, so they are taken and not used.
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setAlipay(String appId) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    /** The FileProvider authority through which files would be handed to a platform app. */
    public static void setFileProvider(String authority) {
    }
}
