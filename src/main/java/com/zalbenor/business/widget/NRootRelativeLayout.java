/*
 * A RelativeLayout subclass whose constructors only pass their arguments to RelativeLayout, so it
 * behaves exactly like a plain RelativeLayout.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NRootRelativeLayout extends RelativeLayout {

    public NRootRelativeLayout(Context context) {
        super(context);
    }

    public NRootRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NRootRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
