package com.frame.core.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.frame.core.BaseApplication;

/**
 * 屏幕尺寸(px)
 */
public class PixelUtil {

    /**
     * Width of the area the app draws in.
     */
    public static int getScreenW() {
        return BaseApplication.get_resource().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH() {
        return BaseApplication.get_resource().getDisplayMetrics().heightPixels;
    }

    /**
     * Width of the whole display, system bars included.
     */
    public static int getSpecScreenW() {
        WindowManager wm = (WindowManager) BaseApplication.get_context().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.x;
    }

    /**
     * Height of the status bar, for a placeholder view that sits under a transparent one.
     */
    public static int getStatusHeight(Context context) {
        return com.frame.core.util.utils.StatusBarUtil.getStatusBarHeight(context);
    }
}
