package com.zalbenor.business.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tellelin.lib.widget.DatePickerView;

/**
 * The wheel of one area level (province, city, district).
 */
public class AreaPickerView extends DatePickerView {

    public AreaPickerView(Context context) {
        super(context);
    }

    public AreaPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
