// Stand-in for XUI (com.xuexiang.xui): a TextView whose text shrinks to fit its width on one line.
package com.xuexiang.xui.widget.textview.autofit;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoFitTextView extends AppCompatTextView {

    /** The size from the layout, the largest the text gets. */
    private float mMaxTextSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    private void refit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Runs from the super constructor too, before the largest size is known.
        if (mMaxTextSize == 0 || available <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(mMaxTextSize);
        float textWidth = paint.measureText(getText().toString());
        float size = textWidth > available ? mMaxTextSize * available / textWidth : mMaxTextSize;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
