/*
 * Adds fixed empty space around each item of a RecyclerView. The four dp sizes are turned into
 * pixels once, when the decoration is built, and getItemOffsets hands the same pixel rect to every
 * item.
 */
package com.frame.core.util.divitem;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.core.util.utils.SizeUtils;

/**
 * Empty space around every item, given in dp.
 */
public class DivItemDecorationSpace extends RecyclerView.ItemDecoration {
    private final int top;
    private final int left;
    private final int right;
    private final int bottom;

    /**
     * The same space on all four sides.
     */
    public DivItemDecorationSpace(int space) {
        this(space, space, space, space);
    }

    public DivItemDecorationSpace(int top, int left, int right, int bottom) {
        this.top = SizeUtils.dp2px(top);
        this.left = SizeUtils.dp2px(left);
        this.right = SizeUtils.dp2px(right);
        this.bottom = SizeUtils.dp2px(bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect.set takes left, top, right, bottom, so the fields go in that order, not in the
        // constructor's top, left, right, bottom order.
        outRect.set(left, top, right, bottom);
    }
}
