/*
 * List item that shows a vip label and posts a VipEvent with that label when tapped.
 */
package com.zalbenor.business.ui.orderUI.vm;

import android.view.View;
import android.widget.TextView;

import com.frame.core.adapter.AdapterItem;
import com.zalbenor.business.R;

import org.greenrobot.eventbus.EventBus;

public class VipItem implements AdapterItem<String> {

    private TextView tv;

    @Override
    public void initItemViews(View view) {
        tv = view.findViewById(R.id.tv);
    }

    @Override
    public void onUpdateViews(String vip, int index) {
        tv.setText(vip);
        // The listener is replaced on each update, so a reused view posts its current label.
        tv.setOnClickListener(v -> EventBus.getDefault().post(new VipEvent(vip)));
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_vip;
    }
}
