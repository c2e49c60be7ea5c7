// Stand-in for XUI (com.xuexiang.xui): counts a button down by the second while it is disabled.
package com.xuexiang.xui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownButtonHelper {

    private final TextView mButton;
    private final int mSeconds;
    private CountDownTimer mTimer;
    private OnCountDownListener mListener;

    public CountDownButtonHelper(TextView button, int countDownSeconds) {
        mButton = button;
        mSeconds = countDownSeconds;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        mListener = listener;
    }

    /** The button is disabled; onCountDown gets the seconds left, onFinished comes at zero. */
    public void start() {
        cancel();
        mButton.setEnabled(false);
        mTimer = new CountDownTimer(mSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mListener != null) {
                    mListener.onCountDown((int) ((millisUntilFinished + 999) / 1000));
                }
            }

            @Override
            public void onFinish() {
                mButton.setEnabled(true);
                if (mListener != null) {
                    mListener.onFinished();
                }
            }
        };
        mTimer.start();
    }

    /** Stops the count without calling onFinished. */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface OnCountDownListener {
        void onCountDown(int time);

        void onFinished();
    }
}
