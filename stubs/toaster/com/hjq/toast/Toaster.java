// Stand-in for Toaster (com.hjq.toast): shows each text as a real android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

/**
 * Toasts from any thread are shown on the main thread. A set gravity overrides the style's.
 */
public final class Toaster {

    private static Application sApplication;
    private static IToastStyle<?> sStyle;
    private static Integer sGravity;
    private static int sXOffset;
    private static int sYOffset;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setStyle(IToastStyle<?> style) {
        sStyle = style;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showLong(Object object) {
        showLong(object == null ? "null" : object.toString());
    }

    public static void showLong(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        // An empty text shows nothing, as there is nothing to read.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text);
        } else {
            HANDLER.post(() -> show(text));
        }
    }

    private static void show(CharSequence text) {
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_LONG);
        // Without setStyle the stub shows the platform's plain toast, unlike Toaster, whose init
        // alone already applies a default black style.
        if (sStyle != null) {
            View view = sStyle.createView(sApplication);
            TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(text);
            }
            toast.setView(view);
            toast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
        }
        if (sGravity != null) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        // Each toast here queues behind any still showing, whereas Toaster by default cancels the
        // shown one at once.
        toast.show();
    }
}
