package com.frame.core.util.utils;

import android.content.res.Resources;

/**
 * dp / px conversion with the screen's density, rounded to the nearest pixel.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(final float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(final float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
