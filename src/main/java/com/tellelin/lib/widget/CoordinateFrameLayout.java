/*
 * A FrameLayout that sizes itself to its children and draws them scaled by scaleFactor. onMeasure
 * takes the largest child extent including translation, adds padding and multiplies by the factor,
 * so the measured size matches what dispatchDraw paints after scaling the canvas. setScaleFactor
 * changes the factor and triggers both steps again.
 */
package com.tellelin.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 自适应大小并且支持缩放的FrameLayout<br/>
 * 以子控件的最大宽高作为自身大小，计入子控件的translation和padding，
 * 调用setScaleFactor放大缩小子控件
 */
public class CoordinateFrameLayout extends FrameLayout {

    private float scaleFactor = 1.0f;

    public CoordinateFrameLayout(Context context) {
        super(context);
    }

    public CoordinateFrameLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CoordinateFrameLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();

        // 重新测量子控件的大小
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int maxChildWidth = 0; // 宽取最大子控件
        int maxChildHeight = 0; // 高取最大控件
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Translation counts toward the size and is truncated to int; a negative translation
            // shrinks the extent. Example: a child 100 px wide with translationX 20 needs 120.
            int width = (int) childView.getTranslationX() + childView.getMeasuredWidth();
            int height = (int) childView.getTranslationY() + childView.getMeasuredHeight();
            maxChildWidth = width > maxChildWidth ? width : maxChildWidth;
            maxChildHeight = height > maxChildHeight ? height : maxChildHeight;
        }
        // 算上padding
        maxChildWidth = maxChildWidth + getPaddingLeft() + getPaddingRight();
        maxChildHeight = maxChildHeight + getPaddingTop() + getPaddingBottom();

        // 算上缩放因子
        maxChildWidth = (int) (maxChildWidth * scaleFactor + 0.5f);
        maxChildHeight = (int) (maxChildHeight * scaleFactor + 0.5f);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = maxChildWidth;
        int height = maxChildHeight;

        // 处理宽
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(maxChildWidth, widthSize);
        }

        // 处理高
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(maxChildHeight, heightSize);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = maxChildHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();

        // Scaling about the top-left origin makes children grow right and down, the same direction
        // in which onMeasure enlarges the layout.
        canvas.scale(scaleFactor, scaleFactor);
        super.dispatchDraw(canvas);

        // restore undoes the scale so it does not apply to anything drawn on this canvas
        // afterwards.
        canvas.restore();
    }

    /**
     * 根据伸缩率缩放 Layout 及所有子视图的大小
     *
     * @param scaleFactor
     */
    public void setScaleFactor(float scaleFactor) {
        // Skipping an equal value avoids needless passes; requestLayout recomputes the scaled size
        // and invalidate repaints with the new factor.
        if (this.scaleFactor != scaleFactor) {
            this.scaleFactor = scaleFactor;
            requestLayout();
            invalidate();
        }
    }
}
