// Stand-in for XUI (com.xuexiang.xui): the UI library's set-up.
package com.xuexiang.xui;

import android.app.Application;

import com.xuexiang.xui.logs.UILog;

public final class XUI {

    private static Application sContext;

    private XUI() {
    }

    public static void init(Application context) {
        sContext = context;
    }

    public static Application getContext() {
        return sContext;
    }

    /** Turns the library's debug log on or off. */
    public static void debug(boolean isDebug) {
        UILog.debug(isDebug);
    }
}
