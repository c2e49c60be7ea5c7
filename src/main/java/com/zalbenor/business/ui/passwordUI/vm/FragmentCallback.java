/*
 * Lets password pages pass their layout view and page index upward.
 */
package com.zalbenor.business.ui.passwordUI.vm;

import android.view.View;

public interface FragmentCallback {

    /**
     * 缓存xml里的布局对象
     */
    void setObjectForPosition(View value,int position);
}
