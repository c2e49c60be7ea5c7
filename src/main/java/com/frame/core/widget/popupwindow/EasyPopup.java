/*
 * Fills both hooks with nothing, so the popup is set up entirely through BaseCustomPopup's setters
 * before createPopup.
 */
package com.frame.core.widget.popupwindow;

import android.content.Context;
import android.view.View;

/**
 * A BaseCustomPopup configured only through its setters.
 */
public class EasyPopup extends BaseCustomPopup<EasyPopup> {

    public EasyPopup(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
    }

    @Override
    protected void initViews(View view) {
    }
}
