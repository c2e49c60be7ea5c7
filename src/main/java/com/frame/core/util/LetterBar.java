/*
 * Draws a vertical index bar of A–Z plus "#" and turns vertical touches into letter selections.
 * onDraw spaces the letters evenly down the view and colours the one at index choose.
 * dispatchTouchEvent maps the touch y to an index, moves the highlight and calls the change
 * listener while the finger moves. It also shows an optional dialog TextView during the drag. On
 * release or cancel the highlight returns to chosen, the committed index that setChooseLetter
 * sets, and only release reports the letter under the finger.
 */
package com.frame.core.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LetterBar extends View {

    /**
     * This array is public, static and shared by every instance, and both the drawing spacing and
     * the touch index use its length.
     */
    public static String[] letters = {"A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"};
    private TextView mTextDialog;
    private Paint mPaint = new Paint();
    /**
     * choose is the highlighted index during a drag, and chosen is the committed index restored on
     * up or cancel. Both start at -1, which highlights nothing.
     */
    private int choose = -1;
    private int chosen = -1;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private OnReleaseLetterListener onReleaseLetterListener;

    public void setTextDialog(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public LetterBar(Context context) {
        super(context);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        double v = 1;
        float v1 = (float) (height * v);
        float v2 = v1 / letters.length / 2;
        // For a height of 540, v2 = 540/27/2 = 10 and singleHeight = (540-10)/27 ≈ 19.63. Letter
        // i's baseline is singleHeight*(i+1), so "A" sits at ≈19.63 and "#" at 530.
        float singleHeight = (v1 - v2) / letters.length;
        for (int i = 0; i < letters.length; i++) {
            mPaint.setColor(Color.rgb(153, 153, 153));
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setAntiAlias(true);
            // The text size is a fixed 26 pixels and is not scaled by screen density.
            mPaint.setTextSize(26);
            if (i == choose) {
                mPaint.setColor(Color.rgb(255, 84, 0));
                mPaint.setFakeBoldText(true);
            }
            // width/2 is integer division, and the letter is then centred by half its measured
            // width.
            float xPos = width / 2 - mPaint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, mPaint);
            // The reset clears the highlight colour and fake bold, so every letter after the
            // chosen one starts from the defaults reapplied above.
            mPaint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        OnReleaseLetterListener releaseLetterListener = onReleaseLetterListener;
        // The index scales y over the full height. For example, with height 540 and y=100, c =
        // 100/540*27 = 5, which is "F".
        int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.TRANSPARENT);
                // The highlight reverts to the committed index, unless a listener called
                // setChooseLetter during the drag and so moved chosen.
                choose = chosen;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(INVISIBLE);
                }
                // The release listener fires for the letter under the finger, even when that
                // letter did not change.
                if (c >= 0 && c < letters.length) {
                    if (releaseLetterListener != null) {
                        releaseLetterListener.OnReleaseLetter(letters[c]);
                    }
                }
                break;
            // Cancel restores the highlight and hides the dialog like release does, but reports no
            // letter.
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = chosen;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(Color.TRANSPARENT);
                // Down, move and other actions land here; the listener fires only when the
                // index changes and is in range.
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        choose = c;
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[c]);
                        }
                        invalidate();
                        if (mTextDialog != null) {
                            mTextDialog.setVisibility(VISIBLE);
                        }
                    }
                }
                break;
        }
        // Every event is consumed, so the bar keeps receiving move and up events after the down
        // event.
        return true;
    }

    /**
     * This is a linear search, and an unknown letter leaves both indices unchanged.
     */
    public void setChooseLetter(String letter) {
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].equals(letter)) {
                setChooseLetter(i);
                break;
            }
        }
    }

    /**
     * Both choose and chosen are set, so the highlight survives the next release. There is no
     * range check, and an out-of-range index highlights nothing.
     */
    public void setChooseLetter(int index) {
        choose = index;
        setChosen();
        invalidate();
    }

    /**
     * Commits the current highlight as the index restored after a touch ends.
     */
    public void setChosen() {
        this.chosen = choose;
    }

    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setOnReleaseLetterListener(OnReleaseLetterListener letterListener) {
        this.onReleaseLetterListener = letterListener;
    }

    /**
     * Called each time the touched index moves to a new in-range letter during a drag.
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Called on ACTION_UP with the letter under the finger, if that position is in range.
     */
    public interface OnReleaseLetterListener {
        void OnReleaseLetter(String s);
    }
}
