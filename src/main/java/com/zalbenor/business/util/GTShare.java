/*
 * Holds Android helpers for logging gated by a test flag, sharing text or images through the
 * system chooser, and keeping one SharedPreferences file and editor in static fields. The image
 * paths log their progress through logt, so that output appears only while isTest is true. The
 * preferences helpers load the file lazily from the first Activity passed in, and getEditor
 * returns null until getSP or init has run once.
 */
package com.zalbenor.business.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

/**
 * 分享相关
 */
public class GTShare {

    /**
     * 是否是测试模式
     */
    public static boolean isTest = true;

    /**
     * 测试模式下输出日志
     *
     * @param content
     */
    public static void logt(Object content) {
        // Logs at info level under the tag GT_i only while isTest is true; String.valueOf makes a
        // null content log as "null".
        if (isTest) {
            Log.i("GT_i", String.valueOf(content));
        }
    }

    /**
     * 包名
     */
    public static final String PACKAGE_MOBILE_QQ = "com.tencent.mobileqq";// 手机QQ
    public static final String PACKAGE_WECHAT = "com.tencent.mm";// 微信
    public static final String PACKAGE_QZONE = "com.qzone";//QQ空间
    public static final String PACKAGE_SINA = "com.sina.weibo";//新浪微博

    /**
     * context 工具类
     */
    public static class ApplicationUtils {
        /**
         * 当前应用是否是debug模式
         */
        public static boolean isApkInDebug(Context context) {
            // With no context the app is reported as not debuggable.
            if (context == null) {
                return false;
            }
            try {
                ApplicationInfo info = context.getApplicationInfo();
                // Tests the debuggable bit of the application flags, which is set in debug builds.
                return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {

            }
            return false;
        }

        public static void shareText(Activity activity, String title, String content) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);        //设置分享行为
            shareIntent.setType("text/plain");                //设置分享内容的类型
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            //创建分享的Dialog
            shareIntent = Intent.createChooser(shareIntent, title);
            activity.startActivity(shareIntent);
        }

        public static void share(Activity activity, Bitmap bitmap, String title) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            logt("activity.getContentResolver():" + activity.getContentResolver());
            // Writes the bitmap into the device media store and gets back a content URI string,
            // which is then parsed and attached as the stream to share.
            String s = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
            logt("s:" + s);
            Uri uri = Uri.parse(s);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // The new-task flag is set on the inner send intent, not on the chooser that is
            // started.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(shareIntent, title));
        }

        public static void shareUri(Activity activity, Uri uri, String title) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            logt("activity.getContentResolver():" + activity.getContentResolver());
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(shareIntent, title));
        }

        public static void shareImage(Activity activity, Bitmap bitmap, String title) {
            try {
                // Any exception from share is swallowed here and logged only when isTest is true,
                // so callers get no failure signal.
                share(activity, bitmap, title);
            } catch (Exception e) {
                logt("分享图片异常:" + e);
            }
        }

    }

    /**
     * sp
     */
    public static class SPUtils {
        /**
         * Static, so the first Activity passed to getSP or init fixes the preferences object for
         * the rest of the process.
         */
        private static SharedPreferences sharedPreferences;
        /**
         * One editor shared by all callers: changes put through it by any caller stay pending
         * until someone commits or applies them.
         */
        private static SharedPreferences.Editor editor;

        /**
         * Same lazy setup as init, but also returns the preferences object.
         */
        public static SharedPreferences getSP(Activity activity) {
            if (sharedPreferences == null) {
                sharedPreferences = activity.getSharedPreferences(
                        "GT", Context.MODE_PRIVATE);
            }
            if (editor == null) {
                editor = sharedPreferences.edit();
            }
            return sharedPreferences;
        }

        public static SharedPreferences.Editor getEditor() {
            return editor;
        }

        public static void init(Activity activity) {
            if (sharedPreferences == null) {
                sharedPreferences = activity.getSharedPreferences(
                        "GT", Context.MODE_PRIVATE);
            }
            if (editor == null) {
                editor = sharedPreferences.edit();
            }
        }

    }
}
