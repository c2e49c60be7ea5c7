// Stand-in for Toaster (com.hjq.toast): the style that builds a toast's view.
package com.hjq.toast.config;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Builds the view a toast shows. The text goes into the view itself when it is a TextView, else
 * into its child with the id android.R.id.message.
 */
public interface IToastStyle<V extends View> {

    V createView(Context context);

    default int getGravity() {
        return Gravity.CENTER;
    }

    default int getXOffset() {
        return 0;
    }

    default int getYOffset() {
        return 0;
    }
}
