/*
 * Sizes the pager to one registered page view rather than to its children; the position given to
 * resetHeight picks which view. With no view registered for that position, the pager measures as a
 * plain ViewPager.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager as tall as its current page: pages register their views with
 * setObjectForPosition and resetHeight makes the pager follow the page shown. Swiping can be
 * turned off, leaving the tabs to change pages.
 */
public class AdapteHeightViewPager extends ViewPager {

    /**
     * Keyed by page position: registering a position again replaces its view, and nothing is ever
     * removed.
     */
    private final Map<Integer, View> mViews = new HashMap<>();
    private int mCurrent;
    private boolean isScrollble = true;

    public AdapteHeightViewPager(Context context) {
        super(context);
    }

    public AdapteHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mViews.put(position, view);
    }

    public void resetHeight(int position) {
        mCurrent = position;
        // mCurrent is updated even when no view is registered, so a later registration takes
        // effect on the next layout pass.
        if (mViews.containsKey(position)) requestLayout();
    }

    public void setScrollble(boolean scrollble) {
        isScrollble = scrollble;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = mViews.get(mCurrent);
        if (view != null) {
            // An UNSPECIFIED height lets the page report its full content height, say 900px when
            // the parent offers 600, which then becomes the pager's exact height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off the pager neither intercepts nor handles touches, so children still
        // receive them and setCurrentItem still turns pages.
        return isScrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScrollble && super.onTouchEvent(ev);
    }
}
