/*
 * Lets a page fragment hand its root view and page index to its host.
 */
package com.zalbenor.business.ui.userUI.password;

import android.view.View;

public interface FragmentCallback {
    void setObjectForPosition(View view, int position);
}
