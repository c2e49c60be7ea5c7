/*
 * An AppCompatImageView that remembers the resource id of the image it was given, so callers can
 * ask which drawable it shows.
 */
package com.zalbenor.business.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CustomImage extends AppCompatImageView {
    private int mResId;

    public CustomImage(Context context) {
        this(context, null);
    }

    public CustomImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Reads android:src as a resource reference, giving 0 when the XML has none. A view
            // built from code also keeps 0.
            mResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        }
    }

    public int getImageId() {
        return mResId;
    }

    @Override
    public void setImageResource(int resId) {
        // Only this setter records the id; drawable, bitmap or URI setters leave getImageId
        // returning the previous value.
        super.setImageResource(resId);
        mResId = resId;
    }
}
