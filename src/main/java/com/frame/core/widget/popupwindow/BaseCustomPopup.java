/*
 * Keeps every setting in fields until createPopup copies them onto one PopupWindow, which is made
 * on the first call and reused afterwards. The show methods do nothing before createPopup. When
 * dimming is on, each show method lays a black shade on the activity's root overlay. onDismiss is
 * registered as the window's listener: it removes the shade, then calls the user's listener and
 * the subclass hook.
 */
package com.frame.core.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builder-style wrapper of a PopupWindow. Subclasses set the content view and sizes in
 * initAttributes and look up their views in initViews; createPopup runs both and builds the
 * window. Setters return the subclass so calls chain.
 */
@SuppressWarnings("unchecked")
public abstract class BaseCustomPopup<T extends BaseCustomPopup> implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    /**
     * Sizes default to wrap content, in which case showAtAnchorView uses the measured size
     * instead.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;
    private boolean isBackgroundDim;
    private float mDimValue = 0.7f;
    private PopupWindow.OnDismissListener mOnDismissListener;

    protected BaseCustomPopup(Context context) {
        mContext = context;
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    public T createPopup() {
        if (mPopupWindow == null) mPopupWindow = new PopupWindow(mContext);
        // Runs before the content view is chosen, so a subclass can set the layout id or a view
        // here; a view already set is reused, not inflated again.
        initAttributes();
        if (mContentView == null) {
            // Inflated with no parent, so the layout root's own layout params are dropped and only
            // the popup width and height apply.
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(mWidth);
        mPopupWindow.setHeight(mHeight);
        // An animation style of 0 keeps the window's default animation.
        if (mAnimationStyle != 0) mPopupWindow.setAnimationStyle(mAnimationStyle);
        mPopupWindow.setFocusable(mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        // A background is needed for outside touches and the back key to dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(this);
        // initViews gets the content view only after the window holds it, so lookups through
        // getView work there.
        initViews(mContentView);
        return (T) this;
    }

    /**
     * Dropping the view makes the next createPopup inflate this layout.
     */
    public T setContentView(int layoutId) {
        mContentView = null;
        mLayoutId = layoutId;
        return (T) this;
    }

    public T setContentView(View contentView) {
        mContentView = contentView;
        return (T) this;
    }

    public T setContentView(View contentView, int width, int height) {
        mContentView = contentView;
        mWidth = width;
        mHeight = height;
        return (T) this;
    }

    public T setWidth(int width) {
        mWidth = width;
        // Width and height reach an already created window at once; the other setters take effect
        // only at the next createPopup.
        if (mPopupWindow != null) mPopupWindow.setWidth(width);
        return (T) this;
    }

    public T setHeight(int height) {
        mHeight = height;
        if (mPopupWindow != null) mPopupWindow.setHeight(height);
        return (T) this;
    }

    public T setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return (T) this;
    }

    public T setFocusable(boolean focusable) {
        mFocusable = focusable;
        return (T) this;
    }

    public T setOutsideTouchable(boolean outsideTouchable) {
        mOutsideTouchable = outsideTouchable;
        return (T) this;
    }

    /**
     * Focus and outside touch together: true lets the popup take key input and close on a touch
     * outside it.
     */
    public T setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusable = focusAndOutsideEnable;
        mOutsideTouchable = focusAndOutsideEnable;
        return (T) this;
    }

    public T setBackgroundDimEnable(boolean isDim) {
        isBackgroundDim = isDim;
        return (T) this;
    }

    /**
     * Opacity of the black shade over the activity while shown, from 0 to 1.
     */
    public T setDimValue(float dimValue) {
        mDimValue = dimValue;
        return (T) this;
    }

    public T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return (T) this;
    }

    public Context getContext() {
        return mContext;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
     * is assigned.
     */
    public <V extends View> V getView(int viewId) {
        return mContentView == null ? null : (V) mContentView.findViewById(viewId);
    }

    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    public void showAsDropDown(View anchor, int offsetX, int offsetY) {
        // Nothing is shown until createPopup has built the window.
        if (mPopupWindow == null) return;
        applyDim();
        mPopupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow == null) return;
        applyDim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows the popup beside anchor. vertGravity: 0 centre, 1 above, 2 below, 3 top edges
     * aligned, 4 bottom edges aligned. horizGravity: 0 centre, 1 left of, 2 right of, 3 left
     * edges aligned, 4 right edges aligned. x and y are added afterwards.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (mPopupWindow == null) return;
        // Measured with no limits to get the view's natural size. A positive width or height set
        // earlier wins; WRAP_CONTENT and MATCH_PARENT are negative, so they fall back to the
        // measured size.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int h = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int left = location[0], top = location[1];
        // E.g. anchor at (100, 200) sized 80x40, popup 120x60, horizGravity 0 and vertGravity 2:
        // left = 100 + (80 - 120) / 2 = 80 and top = 200 + 40 = 240. Values outside 1 to 4 centre
        // the popup.
        switch (horizGravity) {
            case 1: left -= w; break;
            case 2: left += anchor.getWidth(); break;
            case 3: break;
            case 4: left += anchor.getWidth() - w; break;
            default: left += (anchor.getWidth() - w) / 2; break;
        }
        switch (vertGravity) {
            case 1: top -= h; break;
            case 2: top += anchor.getHeight(); break;
            case 3: break;
            case 4: top += anchor.getHeight() - h; break;
            default: top += (anchor.getHeight() - h) / 2; break;
        }
        applyDim();
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, left + x, top + y);
    }

    public void dismiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        // Also runs for outside touches and the back key, so the shade goes whichever way the
        // window closed; the user's listener is told before the subclass hook.
        clearDim();
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
        onPopupWindowDismiss();
    }

    /**
     * Called after every dismissal, including touches outside and the back key.
     */
    protected void onPopupWindowDismiss() {
    }

    private ViewGroup getDimParent() {
        // Null, and so no shade, when dimming is off or the context is not an Activity.
        if (!isBackgroundDim || !(mContext instanceof Activity)) return null;
        return (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
    }

    private void applyDim() {
        ViewGroup parent = getDimParent();
        if (parent == null) return;
        Drawable dim = new ColorDrawable(Color.BLACK);
        // Bounds are taken at show time, so a later size change of the root is not covered. E.g.
        // mDimValue 0.7 gives alpha 178.
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * mDimValue));
        // Clearing first keeps repeated shows from stacking shades; like clearDim, it also removes
        // any other drawable on that overlay.
        parent.getOverlay().clear();
        parent.getOverlay().add(dim);
    }

    private void clearDim() {
        ViewGroup parent = getDimParent();
        if (parent != null) parent.getOverlay().clear();
    }
}
