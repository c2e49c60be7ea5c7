// Stand-in for XUI (com.xuexiang.xui): a guide laid over the whole screen that darkens all but a
// circle around one view and shows a layout of the app's own.
package com.xuexiang.xui.widget.guidview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GuideCaseView extends FrameLayout {

    private final Activity mActivity;
    private View mFocusView;
    private double mRadiusFactor = 1;
    private int mBackgroundColor;
    private final Path mHole = new Path();

    private GuideCaseView(Activity activity) {
        super(activity);
        mActivity = activity;
        setWillNotDraw(false);
    }

    /**
     * The guide is added at once, with no entrance animation, unlike XUI, whose guide animates in
     * by default; hide likewise removes it with no exit animation.
     */
    public void show() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mHole.reset();
        if (mFocusView != null) {
            int[] focus = new int[2];
            int[] self = new int[2];
            mFocusView.getLocationInWindow(focus);
            getLocationInWindow(self);
            float cx = focus[0] - self[0] + mFocusView.getWidth() / 2f;
            float cy = focus[1] - self[1] + mFocusView.getHeight() / 2f;
            float radius = (float) (Math.hypot(mFocusView.getWidth(), mFocusView.getHeight()) / 2 * mRadiusFactor);
            mHole.addCircle(cx, cy, radius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipOutPath(mHole);
        canvas.drawColor(mBackgroundColor);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    public static class Builder {
        private final GuideCaseView mView;
        private int mLayoutId;
        private OnViewInflateListener mListener;

        public Builder(Activity activity) {
            mView = new GuideCaseView(activity);
        }

        public Builder focusOn(View view) {
            mView.mFocusView = view;
            return this;
        }

        /** The circle's radius as a share of half the focused view's diagonal. */
        public Builder focusCircleRadiusFactor(double factor) {
            mView.mRadiusFactor = factor;
            return this;
        }

        public Builder backgroundColor(int color) {
            mView.mBackgroundColor = color;
            return this;
        }

        public Builder customView(int layoutId, OnViewInflateListener listener) {
            mLayoutId = layoutId;
            mListener = listener;
            return this;
        }

        /** A touch anywhere on the guide hides it. */
        public Builder closeOnTouch(boolean close) {
            mView.setOnClickListener(close ? v -> mView.hide() : null);
            mView.setClickable(true);
            return this;
        }

        /** Keeps the guide's own layout clear of the status and navigation bars. */
        public Builder fitWindowsAuto() {
            mView.setFitsSystemWindows(true);
            return this;
        }

        public GuideCaseView build() {
            if (mLayoutId != 0) {
                View custom = LayoutInflater.from(mView.getContext()).inflate(mLayoutId, mView, false);
                mView.addView(custom);
                if (mListener != null) {
                    mListener.onViewInflated(custom);
                }
            }
            return mView;
        }
    }
}
