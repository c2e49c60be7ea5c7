package com.frame.core.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * A tip-style popup: a view on a rounded background of one colour, placed above or below an
 * anchor and aligned with its centre, left or right edge. Subclasses call initAttributes
 * themselves (after their own fields are set) and build the window with createPopup.
 */
public abstract class RxPopup {

    /** Positions for setPosition. */
    public static final int POSITION_ABOVE = 0;
    public static final int POSITION_BELOW = 1;
    /** Alignments for setAlign. */
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    private final Context mContext;
    private View mView;
    private int mBackgroundColor;
    private int mAlign = ALIGN_CENTER;
    private int mPosition = POSITION_BELOW;
    private EasyPopup mPopup;

    public RxPopup(Context context) {
        mContext = context;
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    public Context getContext() {
        return mContext;
    }

    public RxPopup setView(View view) {
        mView = view;
        return this;
    }

    public View getView() {
        return mView;
    }

    public RxPopup setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public RxPopup setAlign(int align) {
        mAlign = align;
        return this;
    }

    public RxPopup setPosition(int position) {
        mPosition = position;
        return this;
    }

    /**
     * Sets up the view through initViews and returns a not yet created EasyPopup holding it; the
     * caller finishes its settings and calls createPopup on it.
     */
    public EasyPopup createPopup() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(mBackgroundColor);
        background.setCornerRadius(mContext.getResources().getDisplayMetrics().density * 4);
        mView.setBackground(background);
        initViews(mView);
        mPopup = new EasyPopup(mContext).setContentView(mView);
        return mPopup;
    }

    /**
     * Shows the popup above or below anchor per setPosition, aligned per setAlign, moved by
     * xOffset and yOffset.
     */
    public void showAtAnchorView(View anchor, int xOffset, int yOffset) {
        if (mPopup == null) return;
        int vertGravity = mPosition == POSITION_ABOVE ? 1 : 2;
        int horizGravity = mAlign == ALIGN_LEFT ? 3 : mAlign == ALIGN_RIGHT ? 4 : 0;
        mPopup.showAtAnchorView(anchor, vertGravity, horizGravity, xOffset, yOffset);
    }
}
