/*
 * Centered dialog that lists Bluetooth devices found during a search, each row shown as
 * "alias(address)". The list and adapter are built in onCreate, so the caller must show the dialog
 * before it attaches a click listener or feeds devices through addDeviceBean. Before that, both
 * calls do nothing.
 */
package com.zalbenor.business.ui.deviceUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.util.DivItemDecoration;
import com.zalbenor.data.model.MachineBean;

public class BtSearchDialog extends Dialog {

    private BaseQuickAdapter<MachineBean, BaseViewHolder> mAdapter;

    public BtSearchDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Balance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bt_search);
        // The adapter exists only after the first show(). Until then mAdapter is null, which is
        // what the null checks in setOnSelectListener and addDeviceBean guard against.
        mAdapter = getAdapter();
        RecyclerView recyclerview = findViewById(R.id.recyclerView);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(new DivItemDecoration(getContext()));
        recyclerview.setAdapter(mAdapter);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is three quarters of the screen wide and half of it tall. For example, a
            // 1080×1920 screen gives 1080/4*3 = 810 by 960. The integer division runs before the
            // multiply.
            lp.width = PixelUtil.getScreenW() / 4 * 3;
            lp.height = PixelUtil.getScreenH() / 2;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    public void setOnSelectListener(OnItemClickListener listener) {
        if (mAdapter != null) mAdapter.setOnItemClickListener(listener);
    }

    private BaseQuickAdapter<MachineBean, BaseViewHolder> getAdapter() {
        BaseQuickAdapter<MachineBean, BaseViewHolder> adapter = new BaseQuickAdapter<MachineBean, BaseViewHolder>(R.layout.item_text01) {

            @Override
            protected void convert(BaseViewHolder helper, MachineBean item) {
                helper.setText(R.id.tv_text, String.format("%s(%s)", item.getAlias(), item.getBluetooth()));
                helper.setTextColor(R.id.tv_text, Color.rgb(0x33, 0x33, 0x33));
            }
        };
        return adapter;
    }

    /**
     * Adds a found device only when its name is non-empty and starts with "FSC-", and only if no
     * row with the same address is already listed. For example, "FSC-BT01" at an address not yet
     * shown is appended, and the same address found again is skipped.
     */
    public void addDeviceBean(String alias, String address) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        if (alias.startsWith("FSC-")) {
            if (mAdapter != null) {
                MachineBean bean = new MachineBean();
                bean.setAlias(alias);
                bean.setBluetooth(address);
                if (isExistDevice(address)) mAdapter.addData(bean);
            }
        }
    }

    // true when the address is not yet in the list
    private boolean isExistDevice(String address) {
        // A linear scan over the current rows. TextUtils.equals treats two null addresses as
        // equal, so at most one row with a null address can be added.
        for (MachineBean bean :
                mAdapter.getData()) {
            if (TextUtils.equals(bean.getBluetooth(), address)) {
                return false;
            }
        }
        return true;
    }

}
