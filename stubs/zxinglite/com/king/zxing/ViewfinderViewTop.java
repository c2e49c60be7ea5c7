// Stand-in for ZXingLite 1.x's top-aligned viewfinder (com.king.zxing): the square stands at the
// top of the view instead of its centre.
package com.king.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public class ViewfinderViewTop extends ViewfinderView {

    public ViewfinderViewTop(Context context) {
        super(context);
    }

    public ViewfinderViewTop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Rect frameRect() {
        int size = getFrameHeight();
        int left = (getWidth() - size) / 2;
        return new Rect(left, getPaddingTop(), left + size, getPaddingTop() + size);
    }
}
