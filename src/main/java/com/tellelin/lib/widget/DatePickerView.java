package com.tellelin.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items. The selected item sits in the middle in the largest text; the others
 * shrink and fade with their distance. Dragging moves the selection one item per item height,
 * and releasing reports a changed selection to the listener. Without looping, the wheel stops at
 * the first and last item.
 */
public class DatePickerView extends View {

    public interface OnSelectListener {
        void onSelect(int position, String text);
    }

    private static final float ITEM_SPACE = 2.8f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mData = new ArrayList<>();
    private int mSelected;
    private float mMaxTextSize;
    private float mMinTextSize;
    private float mMoveLen;
    private float mLastY;
    private boolean isLoop = true;
    private boolean canScroll = true;
    private OnSelectListener mListener;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = 20 * getResources().getDisplayMetrics().scaledDensity;
        mMinTextSize = mMaxTextSize / 2;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the items and selects the first one.
     */
    public void setData(List<String> data) {
        mData = data != null ? data : new ArrayList<String>();
        mSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected >= 0 && selected < mData.size()) {
            mSelected = selected;
            invalidate();
        }
    }

    public void setSelected(String text) {
        setSelected(mData.indexOf(text));
    }

    public int getCurrentSelected() {
        return mSelected;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Sets the size in px of the selected item's text; the farthest items get half of it.
     */
    public void setMaxTextSizeToMini(float maxTextSize) {
        mMaxTextSize = maxTextSize;
        mMinTextSize = maxTextSize / 2;
        invalidate();
    }

    private float itemHeight() {
        return mMinTextSize * ITEM_SPACE;
    }

    /**
     * The item index at offset steps from the selection, or -1 past an end of a non-looping wheel.
     */
    private int indexAt(int offset) {
        int n = mData.size();
        int i = mSelected + offset;
        if (isLoop) return ((i % n) + n) % n;
        return i >= 0 && i < n ? i : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) return;
        float centerY = getHeight() / 2f;
        int range = (int) (getHeight() / itemHeight() / 2) + 1;
        for (int offset = -range; offset <= range; offset++) {
            int index = indexAt(offset);
            if (index < 0) continue;
            float y = centerY + offset * itemHeight() + mMoveLen;
            float scale = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            mPaint.setTextSize(mMaxTextSize - (mMaxTextSize - mMinTextSize) * scale);
            mPaint.setColor(Color.argb((int) (255 - 175 * scale), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mData.get(index), getWidth() / 2f, y - (fm.bottom + fm.top) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || mData.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down brings earlier items to the middle, dragging up later ones.
                while (mMoveLen > itemHeight() / 2 && indexAt(-1) >= 0) {
                    mSelected = indexAt(-1);
                    mMoveLen -= itemHeight();
                }
                while (mMoveLen < -itemHeight() / 2 && indexAt(1) >= 0) {
                    mSelected = indexAt(1);
                    mMoveLen += itemHeight();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                if (mListener != null) mListener.onSelect(mSelected, mData.get(mSelected));
                return true;
        }
        return true;
    }
}
