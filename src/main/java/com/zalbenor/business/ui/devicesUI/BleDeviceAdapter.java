/*
 * Shows each MachineBean as a device row with a connect or disconnect button. Scanner rows talk to
 * FscBleCentralApiImp directly, and printer rows hand the request to DeviceListener. convert works
 * out the button label from the live connection state on every bind, and the click handler later
 * reads that label back to choose between opening and closing. rememberAddress indexes the current
 * list by address, so it must run before checkExist can find a row to enable.
 */
package com.zalbenor.business.ui.devicesUI;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.feasycom.controler.FscBleCentralApiImp;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.frame.core.model.machine.MachineBean;
import com.zalbenor.business.bluetooth.BtHelper;
import com.tellelin.lib.bluetooth.printer.base.PrintHelper;
import com.frame.core.AppHelper;

import java.util.HashMap;
import java.util.Map;

public class BleDeviceAdapter extends BaseQuickAdapter<MachineBean, BaseViewHolder> {
    /**
     * Gets alias edits and printer connect or disconnect requests; only the alias click checks it
     * for null.
     */
    private DeviceListener mListener;
    /**
     * Keyed by the Bluetooth address minus its first three characters; filled by rememberAddress
     * and read by checkExist.
     */
    private Map<String, MachineBean> setAddress = new HashMap<>();

    public BleDeviceAdapter(DeviceListener listener) {
        super(R.layout.item_ble);
        this.mListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MachineBean item) {
        // Rows are recycled, so the enabled state and label are first reset from the item; the
        // code below only overrides them for a connected device.
        holder.setEnabled(R.id.iv_status, item.isEnable());
        holder.setEnabled(R.id.tv_connect, item.isEnable());
        holder.setText(R.id.tv_connect, "连接该设备");

        // type 11 is the barcode scanner
        if (item.getType() == 11) {
            holder.setImageResource(R.id.iv_type, R.mipmap.ic_barcode);
            holder.getView(R.id.tv_template).setVisibility(View.GONE);
            holder.getView(R.id.tv_edit_alias).setVisibility(View.GONE);
            FscBleCentralApiImp bleApi = FscBleCentralApiImp.getInstance(getContext());
            // A row counts as connected only when the API reports a connection and the
            // getAddress() of bleApi.e() equals the item's address.
            if (bleApi.isConnected() && item.getBluetooth().equals(bleApi.e().getAddress())) {
                holder.setEnabled(R.id.iv_status, true);
                holder.setEnabled(R.id.tv_connect, true);
                holder.setText(R.id.tv_connect, "断开连接");
            }
        } else {
            holder.setImageResource(R.id.iv_type, R.mipmap.ic_print);
            holder.getView(R.id.tv_template).setVisibility(AppHelper.isMultiType() ? View.GONE : View.VISIBLE);
            holder.getView(R.id.tv_edit_alias).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_edit_alias).setOnClickListener(v -> {
                if (mListener != null) mListener.updatePrintAlias(item);
            });
        }

        PrintHelper printHelper = null;
        // Picks the print helper for the device type; any type without a case, 11 included, leaves
        // it null, so no label override happens below.
        switch (item.getType()) {
            case 1:
            case 7:
            case 8:
                printHelper = BtHelper.getInstance().getXyPrintHelper();
                break;
            case 2:
                printHelper = BtHelper.getInstance().getHyPrintHelper();
                break;
            case 6:
            case 9:
            case 10:
                printHelper = BtHelper.getInstance().getZcPrintHelper();
                break;
            case 12:
                printHelper = BtHelper.getInstance().getKmPrintHelper();
                break;
        }

        if (printHelper != null && TextUtils.equals(printHelper.getMachine().getBluetooth(), item.getBluetooth())) {
            holder.setEnabled(R.id.tv_connect, true);
            holder.setText(R.id.tv_connect, "断开连接");
        }

        holder.getView(R.id.tv_connect).setOnClickListener(v -> {
            FscBleCentralApiImp bleApi = FscBleCentralApiImp.getInstance(getContext());
            // Scanner rows are handled here and return early, so DeviceListener never sees them.
            if (bleApi != null && item.getType() == 11) {
                if (bleApi.isConnected() && item.getBluetooth().equals(bleApi.e().getAddress())) {
                    bleApi.disconnect();
                    holder.setEnabled(R.id.iv_status, true);
                    holder.setEnabled(R.id.tv_connect, true);
                    holder.setText(R.id.tv_connect, "连接该设备");
                } else {
                    // Any scanner link is dropped first, and the connect call is posted 200 ms
                    // later on the click thread's looper; the label switches to "断开连接" once
                    // connect has been called, without waiting for a result.
                    bleApi.disconnect();
                    new Handler().postDelayed(() -> {
                        bleApi.connect(item.getBluetooth());
                        holder.setEnabled(R.id.iv_status, true);
                        holder.setEnabled(R.id.tv_connect, true);
                        holder.setText(R.id.tv_connect, "断开连接");
                    }, 200);
                }
                return;
            }

            // The label set in convert acts as the state: "连接该设备" leads to openConnectBt, and any
            // other text leads to closeConnectBt.
            if ("连接该设备".contentEquals(((TextView) holder.getView(R.id.tv_connect)).getText())) {
                this.mListener.openConnectBt(item);
            } else {
                this.mListener.closeConnectBt(item);
            }
        });

        holder.setText(R.id.tv_device_alias, StringUtils.isEmpty(item.getAlias()) ? "点击添加别名" : item.getAlias());
        holder.setTextColorRes(R.id.tv_device_alias, StringUtils.isEmpty(item.getAlias()) ? R.color.text_gray_2 : R.color.text_gray_3);
        holder.setText(R.id.tv_device_id, String.format("ID：%s", item.getMachinesn()));
        holder.getView(R.id.tv_template).setOnClickListener(v -> didSelected(item));
    }

    private void didSelected(MachineBean item) {
        //如果支持的模板不为零，就跳出选择框进行选择
        if (item.getTemplate() != 0) {
            Intent intent = new Intent();
            intent.setClass(getContext(), TemplateActivity.class);
            intent.putExtra("machine", (Parcelable) item);
            getContext().startActivity(intent);
        }
    }

    /**
     * Stores each bean's index so checkExist can redraw just that row; when two beans share a key,
     * the later one wins. For example, "AA:BB:CC:DD:EE:FF" is stored as "BB:CC:DD:EE:FF". The
     * indexes only match the list as it was when this ran.
     */
    public void rememberAddress() {
        for (int i = 0; i < getData().size(); i++) {
            MachineBean bean = getData().get(i);
            bean.setPosition(i);
            String key = bean.getBluetooth().substring(3);
            setAddress.put(key, bean);
        }
    }

    /**
     * Uses the same three-character trim, then flips only a disabled bean to enabled and redraws
     * it; unknown addresses and beans that are already enabled are ignored.
     */
    public void checkExist(String address) {
        String key = address.substring(3);
        if (setAddress.containsKey(key)) {
            MachineBean bean = setAddress.get(key);
            if (bean != null && !bean.isEnable()) {
                bean.setEnable(true);
                notifyItemChanged(bean.getPosition());
            }
        }
    }
}
