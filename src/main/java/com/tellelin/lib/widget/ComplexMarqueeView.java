/*
 * Builds one marquee row per item for the xui MarqueeFactory; each row is inflated from a layout
 * and shows only the item's title, using the inflater created in the constructor.
 */
package com.tellelin.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelin.lib.R;
import com.xuexiang.xui.widget.textview.marqueen.ComplexItemEntity;
import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;

public class ComplexMarqueeView extends MarqueeFactory<RelativeLayout, ComplexItemEntity> {

    private LayoutInflater inflater;

    public ComplexMarqueeView(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public RelativeLayout generateMarqueeItemView(ComplexItemEntity data) {
        // Inflated without a parent, so the root's XML layout params are not applied here; the
        // returned view is attached by the factory's caller.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.marqueen_layout_complex_rate_view, null);
        TextView txv_title = view.findViewById(R.id.tv_title);
        txv_title.setText(data.getTitle());
        return view;
    }

}
