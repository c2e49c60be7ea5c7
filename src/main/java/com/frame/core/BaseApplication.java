package com.frame.core;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.frame.core.util.utils.Utils;

/**
 * Application base of the framework: keeps the one application instance for the static
 * resource helpers and runs the set-up hooks that subclasses override, in onCreate.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        init();
        initErrorPages();
        initCrash();
        initLog();
        initScreenAdapter();
    }

    /** 初始化 */
    protected void init() {
    }

    /** 错误页面 */
    protected void initErrorPages() {
    }

    /** 崩溃处理 */
    protected void initCrash() {
    }

    /** 日志 */
    protected void initLog() {
    }

    /** 屏幕适配 */
    protected void initScreenAdapter() {
    }

    public static Context get_context() {
        return sInstance;
    }

    public static Resources get_resource() {
        return sInstance.getResources();
    }

    public static AssetManager get_asset() {
        return sInstance.getAssets();
    }

    public static int getResColor(int id) {
        return sInstance.getResources().getColor(id, null);
    }

    public static Drawable getResDrawable(int id) {
        return sInstance.getResources().getDrawable(id, null);
    }

    public static String getResString(int id) {
        return sInstance.getResources().getString(id);
    }

    /**
     * A pad is a screen of the large size class or bigger; it gets the pad layouts and tables.
     */
    public static boolean isPad() {
        return (sInstance.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
