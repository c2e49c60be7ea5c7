// Stand-in for XUI (com.xuexiang.xui): makes a marquee's row views from its data.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    private final List<T> mViews = new ArrayList<>();

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    /** Makes one row per item, replacing the rows made before. */
    public void setData(List<E> data) {
        mViews.clear();
        for (E item : data) {
            mViews.add(generateMarqueeItemView(item));
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }
}
