/*
 * Expands and collapses a view by animating its layout height between 0 and a stored target
 * height, and optionally rotates an indicator view between 0 and 90 degrees in step. The hidden
 * view's visibility is the only record of state. toggle reads it to choose a direction, opening
 * makes the view visible at once, and closing hides it only after the height reaches 0. The last
 * open animator is kept so that a close can cancel an expansion still running.
 */
package com.zalbenor.business.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.frame.core.util.utils.Utils;

public class ExpandAnimUtils {

    private View hideView;
    private View down;
    /**
     * The target expanded height in pixels, either measured from the view or converted from a dp
     * value passed in.
     */
    private int mHeight;
    /**
     * This is the most recent expand animator. It is cancelled on close so that two animators
     * never write the height at the same time.
     */
    private ValueAnimator openAnimator;


    //需要先去测量view的高度
    public ExpandAnimUtils(View hideView, View down) {
        this.hideView = hideView;
        this.down = down;
        // Both dimensions are measured as UNSPECIFIED, so the height is what the view asks for
        // when neither width nor height is limited. This works even while the view is GONE.
        hideView.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        mHeight = hideView.getMeasuredHeight();
    }


    //直接获取已经准备好的view的高度
    public ExpandAnimUtils(View hideView, View down, int mHeight) {
        this.hideView = hideView;
        this.down = down;
        // This converts the dp argument to pixels, with the added 0.5 rounding to nearest. For
        // example, 41 dp at density 2.75 is 112.75 + 0.5 = 113.25, which becomes 113 px.
        final float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        this.mHeight = (int) (scale * mHeight + 0.5);
    }


    /**
     * Re-measures after the hidden view's content changes. It affects only later expansions, not
     * one already running.
     */
    public void resetHeight() {
        hideView.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        mHeight = hideView.getMeasuredHeight();
    }


    public void toggle() {
        // The rotation must start before the open or close call, because openAnim sets VISIBLE
        // immediately and would flip the direction startAnimation reads.
        startAnimation();
        if (hideView.getVisibility() == View.VISIBLE) {
            closeAnimate(hideView);
        } else {
            openAnim(hideView);
        }

    }


    private void startAnimation() {
        // The indicator is optional, and with no down view only the height animates.
        if (down == null) {
            return;
        }
        RotateAnimation rotateAnimation;
        if (hideView.getVisibility() == View.VISIBLE) {
            rotateAnimation = new RotateAnimation(90, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(0, 90,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(30);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        // fillAfter keeps the indicator at its final angle after the 30 ms rotation ends instead
        // of snapping back.
        rotateAnimation.setFillAfter(true);
        down.startAnimation(rotateAnimation);
    }


    private void openAnim(View v) {
        // The view is made visible before its height grows from 0, so it lays out while expanding.
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(v, 0, mHeight);
        openAnimator = animator;
        animator.start();
    }


    private void closeAnimate(final View view) {
        if (openAnimator != null) {
            openAnimator.cancel();
        }
        // The collapse starts from the current on-screen height, so closing mid-expansion shrinks
        // from wherever the cancelled animation stopped.
        int origHeight = view.getHeight();
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This hides the view only once the height reaches 0, so the next toggle sees GONE
                // and expands.
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }


    /**
     * Builds an int animator with the default duration. Each frame writes the value into the
     * view's layout params and sets them back to trigger a relayout, so the view must already have
     * layout params.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(valueAnimator -> {
            int value = (int) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = value;
            v.setLayoutParams(layoutParams);
        });
        return animator;
    }

}
