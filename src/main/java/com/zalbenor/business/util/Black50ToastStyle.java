/*
 * Builds the single TextView that the toast library shows for each toast, styled wholly in code
 * with no layout file.
 */
package com.zalbenor.business.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.frame.core.util.utils.SizeUtils;
import com.hjq.toast.config.IToastStyle;

/**
 * The app's toast: white text on a half-transparent black rounded box, in the middle of the
 * screen.
 */
public class Black50ToastStyle implements IToastStyle<TextView> {

    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        // A bare number here is taken as sp, so the text follows the user's font scale.
        textView.setTextSize(14);
        int padding = SizeUtils.dp2px(12);
        // Vertical padding is half the horizontal: 12dp on the sides, 6dp top and bottom.
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        // 0x80 in the alpha byte over black gives about 50% opacity (128 of 255).
        background.setColor(0x80000000);
        background.setCornerRadius(SizeUtils.dp2px(6));
        textView.setBackground(background);
        return textView;
    }
}
