/*
 * Makes a row whose first child can be dragged left to reveal a second, action child behind its
 * right edge. A ViewDragHelper, fed by onInterceptTouchEvent and onTouchEvent, moves both children
 * together within limits set by the action child's measured width. On release it animates the
 * content to fully open or closed, driven frame by frame from computeScroll. Separately,
 * dispatchTouchEvent watches every gesture to decide whether ancestors may intercept it, reports
 * that choice to an OnSwipeListener, and treats a still tap on a row that is not open as a click.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.frame.core.util.utils.LogUtils;

public class SwipeLayout extends LinearLayout {
    /**
     * Release speed in pixels per second beyond which a fling decides open or closed, however far
     * the row was dragged.
     */
    private final double AUTO_OPEN_SPEED_LIMIT = 800.0;
    private View contentView;
    private View actionView;
    /**
     * Width of the action view, refreshed on every measure; it is both how far the content can
     * slide and the drag range reported to the helper.
     */
    private int dragDistance;
    private ViewDragHelper viewDragHelper;
    /**
     * Left edge of the content view after the latest drag step: 0 when closed and -dragDistance
     * when fully open.
     */
    private int draggedX;
    /**
     * Set once the finger strays more than 5 px from the down point on either axis; cleared on
     * each down and up.
     */
    private boolean isMove;
    private float oldX, oldY;

    private OnSwipeListener onSwipeListener;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick();
    }

    public SwipeLayout(Context context) {
        super(context);
        viewDragHelper = ViewDragHelper.create(this, new DragHelperCallback());
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewDragHelper = ViewDragHelper.create(this, new DragHelperCallback());
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    private class DragHelperCallback extends ViewDragHelper.Callback {
        /**
         * Either child can be grabbed; dragging the action view moves the content as well.
         */
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView || child == actionView;
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // When the action view moved, the content has not been offset yet, so its current left
            // plus dx is its new left.
            draggedX = changedView == contentView ? left : contentView.getLeft() + dx;
            if (changedView == contentView) {
                actionView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            // The action view starts INVISIBLE after inflation and is shown on the first drag
            // step.
            if (actionView.getVisibility() != VISIBLE) {
                actionView.setVisibility(VISIBLE);
            }
            invalidate();
        }

        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int newLeft;
            if (child == contentView) {
                // Keeps the content between fully open and closed; with no padding and a 200 px
                // action view, its left stays in [-200, 0].
                newLeft = Math.max(-getPaddingLeft() - dragDistance, left);
                return Math.min(newLeft, 0);
            } else {
                // Keeps the action view just right of the content: with no padding, content 1080
                // px wide and action 200 px, its left stays in [880, 1080].
                int minLeft = getPaddingLeft() + contentView.getMeasuredWidth() - dragDistance;
                int maxLeft = getPaddingLeft() + contentView.getMeasuredWidth() + getPaddingRight();
                newLeft = Math.max(left, minLeft);
                return Math.min(newLeft, maxLeft);
            }
        }

        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets ViewDragHelper capture a horizontal drag even when it starts
            // over a clickable child.
            return dragDistance;
        }

        public void onViewReleased(View releasedChild, float xVel, float yVel) {
            super.onViewReleased(releasedChild, xVel, yVel);
            boolean settleToOpen = false;

            // A fast rightward fling closes and a fast leftward one opens; otherwise the halfway
            // point decides, so with dragDistance 200 a release at -120 opens and one at -80
            // closes.
            if (xVel > AUTO_OPEN_SPEED_LIMIT) settleToOpen = false;
            else if (xVel < -AUTO_OPEN_SPEED_LIMIT)
                settleToOpen = true;
            else if (draggedX <= -dragDistance / 2) settleToOpen = true;
            else if (draggedX > -dragDistance / 2) settleToOpen = false;

            final int settleDestX = settleToOpen ? -dragDistance : 0;
            // Only the content is animated, whichever child was released; the action view follows
            // through onViewPositionChanged.
            viewDragHelper.smoothSlideViewTo(contentView, settleDestX, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Expects at least two children: the first is the sliding content, the second the action
        // view revealed behind it.
        contentView = getChildAt(0);
        actionView = getChildAt(1);
        actionView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        dragDistance = actionView.getMeasuredWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                oldX = event.getX();
                oldY = event.getY();
                // On every down, both the parent and the grandparent are told not to intercept, so
                // the drag helper sees the start of the gesture.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onSwipeListener != null) {
                    onSwipeListener.onSwipe(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                oldX = 0;
                oldY = 0;
                LogUtils.d(event.getAction(), isMove, draggedX, -dragDistance / 2);
                // A tap (no movement) while the action view is not opened counts as a click
                if (!isMove && (draggedX > -dragDistance / 2 || dragDistance == 0)) {
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                }
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the down point, not from the previous move.
                float offsetX = Math.abs(event.getX() - oldX);
                float offsetY = Math.abs(event.getY() - oldY);
                isMove = isMove || offsetX > 5 || offsetY > 5;
                // Counts as horizontal unless vertical travel exceeds twice the horizontal: dx 10
                // with dy 18 keeps the gesture here, while dy 30 hands it back to the ancestors so
                // they can scroll.
                if (offsetX >= offsetY / 2) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipe(true);
                    }
                } else {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipe(false);
                    }
                }
                break;
        }
        // Every event still goes through normal dispatch after these checks, so the drag helper
        // and the children receive it.
        return super.dispatchTouchEvent(event);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is left to ViewDragHelper, which starts taking events once a drag passes
        // its touch slop.
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view after the helper has
        // captured it.
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the slide started in onViewReleased by one step per frame and schedules another
        // frame until the slide finishes.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public interface OnSwipeListener {
        /**
         * Called with true when this layout claims the gesture from its ancestors, and with false
         * when it gives the gesture back.
         */
        void onSwipe(boolean swipe);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }
}
