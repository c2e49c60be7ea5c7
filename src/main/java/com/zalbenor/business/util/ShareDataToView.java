/*
 * A static factory method for a View that returns null.
 */
package com.zalbenor.business.util;

import android.view.View;

public class ShareDataToView {
    public static View dataToView() {
        return null;
    }
}
