package com.zalbenor.business.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text button that drops a click coming within a second of the last one it passed on, so a
 * double tap submits once.
 */
public class FastDoubleTextView extends AppCompatTextView {

    private static final long MIN_INTERVAL = 1000;
    private long mLastClickTime;

    public FastDoubleTextView(Context context) {
        super(context);
    }

    public FastDoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l == null ? null : v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - mLastClickTime < MIN_INTERVAL) return;
            mLastClickTime = now;
            l.onClick(v);
        });
    }
}
