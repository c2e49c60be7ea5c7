/*
 * Subclasses the library's picker wheel with no changes, giving the template wheel its own type
 * for layouts.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tellelin.lib.widget.DatePickerView;

/**
 * The wheel of quick-goods templates.
 */
public class QuickPickerView extends DatePickerView {

    public QuickPickerView(Context context) {
        super(context);
    }

    public QuickPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
