/*
 * Dialog that lists Bluetooth devices reported to it through addDeviceBean. It keeps only names
 * starting with "FSC-" and shows each device once per address, as "name(address)". The adapter is
 * built in initData, and both setOnSelectListener and addDeviceBean check for it first, so calls
 * made before initData have no effect. The dialog is half the screen height.
 */
package com.zalbenor.business.ui.devicesUI;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.divitem.DivItemDecoration;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogBtSearchBinding;

/**
 * @desc 蓝牙查询
 */
public class BtSearchDialog extends NBaseCustomDialog<DialogBtSearchBinding> {

    /**
     * Stays null until initData runs, and is then the only store of the listed devices.
     */
    private BaseQuickAdapter<MachineBean, BaseViewHolder> mAdapter;

    public BtSearchDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected DialogBtSearchBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogBtSearchBinding.inflate(inflater);
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.addItemDecoration(new DivItemDecoration(getContext()));
        mBinding.recyclerView.setAdapter(mAdapter = getAdapter());
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    protected int getDialogHeight() {
        return PixelUtil.getScreenH() / 2;
    }

    /**
     * Attaches the listener only when initData has already created the adapter.
     */
    public void setOnSelectListener(OnItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    private BaseQuickAdapter<MachineBean, BaseViewHolder> getAdapter() {
        return new BaseQuickAdapter<MachineBean, BaseViewHolder>(R.layout.item_text01) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MachineBean item) {
                // For example, alias "FSC-01" with address "AA:BB" is shown as "FSC-01(AA:BB)".
                holder.setText(R.id.tv_text, String.format("%s(%s)", item.getAlias(), item.getBluetooth()));
                holder.setTextColor(R.id.tv_text, Color.rgb(51,51,51));
            }
        };
    }

    public void addDeviceBean(String deviceName, String deviceAddress) {
        // Null or empty names, and names without the exact prefix "FSC-", are dropped before any
        // bean is built.
        if (TextUtils.isEmpty(deviceName) || !deviceName.startsWith("FSC-")) {
            return;
        }
        if (mAdapter != null) {
            MachineBean bean = new MachineBean();
            bean.setAlias(deviceName);
            bean.setBluetooth(deviceAddress);
            bean.setType(11);
            // A bean is appended only when no listed bean has this address, so repeated scan
            // reports for one device give a single row.
            if (isExistDevice(deviceAddress)) mAdapter.addData(bean);
        }
    }

    // Returns true when the address is not yet in the list
    private boolean isExistDevice(String deviceAddress){
        // Linear scan over the adapter's current data. TextUtils.equals treats two nulls as equal,
        // so at most one row with a null address can be added.
        for (MachineBean bean : mAdapter.getData()) {
            if (TextUtils.equals(bean.getBluetooth(), deviceAddress)) {
                return false;
            }
        }
        return true;
    }
}
