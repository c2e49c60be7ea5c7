package com.frame.core.util;

import android.view.View;

/**
 * Tells a repeat tap from a real one.
 */
public class ClickUtils {
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;
    private static int lastViewId;

    /**
     * true for a second tap on the same view within 500 ms of the last one that passed; that tap
     * is to be ignored.
     */
    public static boolean isFastDoubleClick(View view) {
        long now = System.currentTimeMillis();
        if (view.getId() == lastViewId && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastViewId = view.getId();
        lastClickTime = now;
        return false;
    }
}
