/*
 * Shows, hides and measures the soft keyboard. Its height is read as the gap between the bottom of
 * the decor view and the bottom of the window's visible frame, and a gap of 200 px or less counts
 * as none. The visibility test and the change listener both build on that measure. The input
 * method service is looked up through the application context on each call.
 */
package com.frame.core.util.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public final class KeyboardUtils {

    public interface OnSoftInputChangedListener {
        /**
         * @param height the keyboard's height in pixels, 0 once it is hidden
         */
        void onSoftInputChanged(int height);
    }

    private KeyboardUtils() {
    }

    private static InputMethodManager getImm() {
        return (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The view is made focusable and given focus first, because the input method shows for the
     * focused view.
     */
    public static void showSoftInput(final View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        getImm().showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftInput(final View view) {
        getImm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * With nothing focused, the decor view's window token still names the window to hide the
     * keyboard from.
     */
    public static void hideSoftInput(final Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    /**
     * The keyboard counts as shown when it hides more than 200 px of the window's bottom.
     */
    public static boolean isSoftInputVisible(final Activity activity) {
        return getSoftInputHeight(activity) > 200;
    }

    /**
     * Calls the listener each time the keyboard's height changes.
     */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        final View contentView = activity.findViewById(android.R.id.content);
        // The height is held in a one-element array so the anonymous listener can update it.
        // Starting from the current height means only a real change is reported.
        final int[] lastHeight = {getSoftInputHeight(activity)};
        // Global layout runs after every layout pass, including the resizes the keyboard causes.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(activity);
                if (lastHeight[0] != height) {
                    lastHeight[0] = height;
                    listener.onSoftInputChanged(height);
                }
            }
        });
    }

    private static int getSoftInputHeight(final Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        // Example: a decor bottom of 2000 and a visible frame bottom of 1200 give 800 px, while a
        // 150 px gap gives 0.
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        return delta <= 200 ? 0 : delta;
    }
}
