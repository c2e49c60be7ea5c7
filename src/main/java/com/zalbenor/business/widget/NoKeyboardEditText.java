package com.zalbenor.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input that keeps its cursor but never opens the system keyboard; the app's own keyboard
 * types into it.
 */
public class NoKeyboardEditText extends AppCompatEditText {

    public NoKeyboardEditText(Context context) {
        super(context);
        setShowSoftInputOnFocus(false);
    }

    public NoKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
    }
}
