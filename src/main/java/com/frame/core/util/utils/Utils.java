package com.frame.core.util.utils;

import android.app.Application;

import com.frame.core.BaseApplication;

/**
 * The application behind the static helpers. init also starts AppManager's activity stack, so it
 * runs first thing in the application's onCreate.
 */
public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    public static void init(final Application app) {
        if (sApp == null) {
            sApp = app;
            app.registerActivityLifecycleCallbacks(AppManager.getAppManager());
        }
    }

    public static Application getApp() {
        if (sApp == null) {
            return (Application) BaseApplication.get_context();
        }
        return sApp;
    }
}
