// Stand-in for ZXingLite 1.x (com.king.zxing): darkens the camera picture outside the square the
// code is to be held in, and frames that square.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class ViewfinderView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The square's side: 5/8 of the screen's shorter side. */
    private final int mFrameSize;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mFrameSize = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
    }

    public int getFrameHeight() {
        return mFrameSize;
    }

    /** Where the square stands: centred here. */
    protected Rect frameRect() {
        int left = (getWidth() - mFrameSize) / 2;
        int top = (getHeight() - mFrameSize) / 2;
        return new Rect(left, top, left + mFrameSize, top + mFrameSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = frameRect();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.GREEN);
        canvas.drawRect(frame, mPaint);
    }
}
