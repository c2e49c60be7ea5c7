/*
 * Lets a page fragment hand a view and its page index to its host.
 */
package com.zalbenor.business.ui.passwordUI;

import android.view.View;

public interface FragmentCallback {

    void setObjectForPosition(View view, int position);

}
