package com.zalbenor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit (or,
 * with a column count, after that many children). setParams gives the gaps and the padding put
 * into each child, in dp.
 */
public class FixGridLayout extends ViewGroup {

    private int mColumns;
    private int mHorizontalSpace;
    private int mVerticalSpace;
    private int mChildPaddingH;
    private int mChildPaddingV;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param columns         children per row, 0 for as many as fit
     * @param horizontalSpace dp between children of a row
     * @param verticalSpace   dp between rows
     * @param childPaddingH   dp of left and right padding set on each child added later, when
     *                        either child padding is above 0
     * @param childPaddingV   dp of top and bottom padding set on each child added later
     */
    public void setParams(int columns, float horizontalSpace, float verticalSpace, float childPaddingH, float childPaddingV) {
        float density = getResources().getDisplayMetrics().density;
        mColumns = columns;
        mHorizontalSpace = (int) (horizontalSpace * density);
        mVerticalSpace = (int) (verticalSpace * density);
        mChildPaddingH = (int) (childPaddingH * density);
        mChildPaddingV = (int) (childPaddingV * density);
        requestLayout();
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        if (mChildPaddingH > 0 || mChildPaddingV > 0) {
            child.setPadding(mChildPaddingH, mChildPaddingV, mChildPaddingH, mChildPaddingV);
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int height = layoutChildren(maxWidth, false);
        setMeasuredDimension(resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Measures (or places) the visible children in rows and returns the height they take.
     */
    private int layoutChildren(int maxWidth, boolean place) {
        int x = 0, y = 0, rowHeight = 0, inRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (!place) measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (inRow > 0 && (x + w > maxWidth || (mColumns > 0 && inRow >= mColumns))) {
                x = 0;
                y += rowHeight + mVerticalSpace;
                rowHeight = 0;
                inRow = 0;
            }
            if (place) child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + mHorizontalSpace;
            rowHeight = Math.max(rowHeight, h);
            inRow++;
        }
        return y + rowHeight;
    }
}
