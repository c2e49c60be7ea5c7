/*
 * Adapter row that shows one string and, when tapped, posts it as an OrderTypeEvent, which
 * OrderSearchModel.orderTypeSelect uses as the new order type label.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;

import org.greenrobot.eventbus.EventBus;

public class RvItem implements AdapterItem<String> {
    private View mView;
    private TextView tv;

    @Override
    public int getLayoutResId() {
        return R.layout.item_dialog_rv;
    }

    @Override
    public void initItemViews(View view) {
        mView = view;
        tv = view.findViewById(R.id.order_key_tv);
    }

    @Override
    public void onUpdateViews(String model, int position) {
        tv.setText(model);
        // The whole row is clickable; rebinding replaces the listener, so a recycled view posts
        // its current string.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OrderTypeEvent(model));
            }
        });
    }

    @Override
    public void onSetViews() {
    }
}
