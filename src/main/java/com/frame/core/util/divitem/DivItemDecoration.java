/*
 * Paints a solid colored divider after each child of a RecyclerView that scrolls in one direction.
 * getItemOffsets reserves mItemSize pixels below each item in a vertical list, or to its right in
 * a horizontal one, and onDraw fills that gap with mPaint by walking the currently attached
 * children. The constructors fix orientation, size, color and whether the last attached child gets
 * a painted divider, and nothing changes them afterwards.
 */
package com.frame.core.util.divitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.R;

/**
 * @Description: RecyclerView的分割线
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mOrientation = LinearLayoutManager.VERTICAL;
    private int mItemSize = 1;//分隔线尺寸
    /**
     * When false, both draw methods skip the last attached child, which need not be the last
     * adapter item; getItemOffsets ignores this flag, so the gap is still reserved.
     */
    private boolean drawFootDividerable = true;


    /**
     * 自定义分隔线
     *
     * @param ctx         上下文
     * @param orientation 列表方向
     * @param itemSize    分隔线尺寸(dp)
     * @param colorResId  颜色，eg:R.color.divider
     */
    public DivItemDecoration(Context ctx, int orientation, float itemSize, int colorResId) {
        mOrientation = orientation;
        // Only VERTICAL and HORIZONTAL get past this check, so the else branches in onDraw and
        // getItemOffsets always mean horizontal.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        // applyDimension returns float pixels and the cast truncates: 1dp at density 3.0 gives
        // 3px, but 0.5dp at density 1.5 gives 0.75 and so 0, which leaves no gap and no painted
        // line.
        mItemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemSize,
                ctx.getResources().getDisplayMetrics());

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ctx.getResources().getColor(colorResId));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public DivItemDecoration(Context ctx, int orientation, float itemSize, int colorResId, boolean drawFootDividerable) {
        mOrientation = orientation;
        this.drawFootDividerable = drawFootDividerable;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        mItemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemSize,
                ctx.getResources().getDisplayMetrics());

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ctx.getResources().getColor(colorResId));
        mPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * 默认分隔线：纵向，高度为1dp，颜色为灰色
     *
     * @param ctx         上下文
     */
    public DivItemDecoration(Context ctx) {
        this(ctx, LinearLayoutManager.VERTICAL, 1, R.color.bg_gray);
    }

    /**
     * 默认分隔线：高度为1dp，颜色为灰色
     *
     * @param ctx         上下文
     * @param orientation 列表方向
     */
    public DivItemDecoration(Context ctx, int orientation) {
        this(ctx, orientation, 1, R.color.bg_gray);
    }


    public DivItemDecoration(Context ctx, int orientation, float itemSize) {
        this(ctx, orientation, itemSize, R.color.bg_gray);
    }

    /**
     * Runs before the children are drawn, so the rectangles sit beneath item views and show only
     * in the gaps getItemOffsets left.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset goes only on the bottom or right edge, so the first item gets no leading gap
        // and every item, the last included, gets a trailing one.
        if (mOrientation == LinearLayoutManager.VERTICAL) { //为垂直方向
            outRect.set(0, 0, 0, mItemSize);
        } else {//为水平方向
            outRect.set(0, 0, mItemSize, 0);
        }
    }


    /**
     * 绘制横向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (!drawFootDividerable && i == childCount - 1) {
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starts after the child's right margin, where getItemOffsets placed the gap: right
            // 300, rightMargin 8 and mItemSize 3 fill x from 308 to 311, full height inside the
            // parent's padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mItemSize;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * 绘制纵向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (!drawFootDividerable) {
                if (i == childCount - 1) {
                    continue;
                }
            }

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Same as the horizontal case turned sideways: from bottom edge plus bottom margin,
            // mItemSize tall, across the width inside the left and right padding.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mItemSize;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
