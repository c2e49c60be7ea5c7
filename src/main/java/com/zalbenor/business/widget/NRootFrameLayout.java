/*
 * A FrameLayout subclass whose three constructors pass their arguments straight to FrameLayout and
 * add no setup of their own, so it measures and lays out its children exactly as a plain
 * FrameLayout does.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalbenor.business.R;

public class NRootFrameLayout extends FrameLayout {

    public NRootFrameLayout(Context context) {
        super(context);
    }

    public NRootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NRootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_layout, null);
        addView(view, 0);
    }
}
