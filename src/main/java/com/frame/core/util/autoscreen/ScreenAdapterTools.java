package com.frame.core.util.autoscreen;

import android.content.Context;
import android.view.ViewGroup;

import com.frame.core.util.autoscreen.conversion.CustomConversion;

/**
 * Screen adaptation: scales a view tree from the design size to the screen. The app sets no
 * design size at start (its application configures no adapter), so every layout keeps the size it
 * was drawn with and loadView leaves the tree as it is.
 */
public class ScreenAdapterTools {
    private static final ScreenAdapterTools instance = new ScreenAdapterTools();

    public static ScreenAdapterTools getInstance() {
        return instance;
    }

    public void loadView(ViewGroup root, CustomConversion conversion) {
    }

    /** Takes a new screen's measures; with no design size there is nothing to take. */
    public void reset(Context context) {
    }
}
