/*
 * Backs one Bluetooth device row in a list. The constructor reads the bean's template and type to
 * choose which buttons and icon show. It then checks up to three connection sources to set the
 * connected state: the work service's chat service, BtHelper2 and, for type 11, the Feasycom BLE
 * API. For type 0 it also fetches a machine count that gates enable2. connected() and unConnect()
 * set the status, button text and enable flags. The binding commands handle taps: they toggle the
 * connection, open the template screen or edit the alias, and often only post EventBus events for
 * other code to act on.
 */
package com.zalbenor.business.ui.deviceUI.vm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.feasycom.controler.FscBleCentralApiImp;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.LoadMoreViewModel;
import com.zalbenor.business.bluetooth.BTHelper;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.business.ui.deviceUI.event.BleConnectEvent;
import com.zalbenor.business.ui.deviceUI.event.DeviceConnectEvent;
import com.zalbenor.business.ui.deviceUI.event.EditAliasEvent;
import com.zalbenor.business.ui.templateUI.TemplateActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.MachineCountBean;
import com.zalbenor.data.util.GTShare;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public class BleItemViewModel extends LoadMoreViewModel {
    /**
     * True while the row is shown as connected; the type 11 branch of connectDev reads it to
     * choose between connecting and disconnecting.
     */
    public ObservableBoolean statusEnable = new ObservableBoolean(false);
    public ObservableField<String> btnText = new ObservableField<>(AppConfig.get_resource().getString(R.string.connect));
    /**
     * Copied from exist every time connected() or unConnect() runs.
     */
    public ObservableBoolean enable = new ObservableBoolean(false);
    /**
     * Turned on only when count is above zero and the device is connected, set from both
     * connected() and getMachineCount().
     */
    public ObservableBoolean enable2 = new ObservableBoolean(false);
    public ObservableBoolean enable4 = new ObservableBoolean(false);
    public ObservableBoolean visiable2 = new ObservableBoolean(false);
    public ObservableBoolean visiable4 = new ObservableBoolean(true);
    public ObservableField<String> alias = new ObservableField<>("点击添加别名");
    public ObservableField<String> listener = new ObservableField<>("");
    public ObservableField<String> templateText = new ObservableField<>(AppConfig.get_resource().getString(R.string.start_update));
    public ObservableField<Drawable> logoImage = new ObservableField<>();

    public MachineBean bean;
    /**
     * Set to true by any of the three connection checks and never set back to false here, so
     * enable keeps its value through later unConnect() calls.
     */
    boolean exist = false;
    /**
     * Machine count from the server; stays 0 until the response arrives, and is reset to 0 on
     * error.
     */
    private int count = 0;

    private TextView mTextView;

    public BleItemViewModel(Context context, MachineBean machineBean) {
        super(context);
        bean = machineBean;
        // Template devices show the print-template button (visiable4, enable4) and hide the update
        // button (visiable2); other devices get the reverse.
        if (machineBean.getTemplate() != 0){
            templateText.set("打印模板");
            visiable2.set(false);
            visiable4.set(true);
            enable4.set(true);
        } else {
            templateText.set(AppConfig.get_resource().getString(R.string.start_update));
            visiable2.set(true);
            visiable4.set(false);
            enable4.set(false);
        }
        // Only type 0 devices query the machine count.
        if (bean.getType() == 0)
            getMachineCount();

        LogUtils.d(exist);

        // A chat-service status of 1 is treated as connected.
        if (WorkService.chatService != null && WorkService.chatService.getConnectStatus(machineBean.getBluetooth()) == 1) {
            exist = true;
            connected();
        } else {
            unConnect();
        }

        // Runs after the first check, so a device connected through BtHelper2 ends up connected
        // even if the line above called unConnect().
        if (BtHelper2.getInstance().isConnected() && bean.getBluetooth().equals(BtHelper2.getInstance().getConnectedAddress())) {
            exist = true;
            connected();
        }
        logoImage.set(AppConfig.get_resource().getDrawable(R.drawable.ic_print));

        // Type 11 hides both action buttons, uses the barcode icon and keeps the BLE API for
        // connectDev. The field's own null initializer runs before this constructor body, so this
        // assignment is not overwritten.
        if (bean.getType() == 11){
            visiable2.set(false);
            visiable4.set(false);
            logoImage.set(AppConfig.get_resource().getDrawable(R.drawable.ic_barcode));
            sFscBleApi = FscBleCentralApiImp.getInstance(context);
            if (sFscBleApi.isConnected() && bean.getBluetooth().equals(sFscBleApi.e().getAddress()))
            {
                exist = true;
                connected();
            }
        }
    }

    /**
     * 已连接
     */
    public void connected() {
        // If the count has not arrived yet, enable2 stays off here and is set later by
        // getMachineCount().
        if (count > 0)
            enable2.set(true);
        statusEnable.set(true);
        btnText.set(AppConfig.get_resource().getString(R.string.disconnect));
        enable.set(exist);
    }

    /**
     * 未连接
     */
    public void unConnect() {
        enable2.set(false);
        statusEnable.set(false);
        btnText.set(AppConfig.get_resource().getString(R.string.connect));
        enable.set(exist);
    }

    /**
     * 连接设备 断开连接
     */
    private FscBleCentralApiImp sFscBleApi = null;
    /**
     * For type 11 with a BLE API, only the BLE branch runs. Otherwise the chat-service status
     * picks a branch: 1 asks to confirm a disconnect, -1 asks before switching to this device, a
     * template device posts DeviceConnectEvent, and any other case posts BleConnectEvent.
     */
    public BindingCommand<TextView> connectDev = new BindingCommand<>(() -> {
        if (bean.getType() == 11){
            if (sFscBleApi != null){
                if (sFscBleApi.isConnected() && statusEnable.get()){
                    sFscBleApi.disconnect();
                    unConnect();
                }else if (!statusEnable.get()){
                    sFscBleApi.disconnect();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sFscBleApi.connect(bean.getBluetooth());
                            connected();
                        }
                    }, 200);
                }else {
                    sFscBleApi.disconnect();
                    unConnect();
                }
                return;
            }
        }
        if (WorkService.chatService != null && WorkService.chatService.getConnectStatus(bean.getBluetooth()) == 1) {
            DialogUtils.createDisconnectDeviceDialog(context, (dialog, view) -> {
                BTHelper.instance().disConnect();
                unConnect();
                dialog.dismiss();
            }).show();
        } else if (WorkService.chatService != null && WorkService.chatService.getConnectStatus(bean.getBluetooth()) == -1) {
            // Status -1: after confirmation the current link is dropped and BleConnectEvent asks
            // the listener to connect this row instead.
            DialogUtils.createDeviceConnectedDialog(context, (dialog, view) -> {
                BTHelper.instance().disConnect();
                EventBus.getDefault().post(new BleConnectEvent(this));
                dialog.dismiss();
            }).show();
        } else if (bean.getTemplate() != 0) {
            try {
                GTShare.logt("断开连接:" + bean);
                // The chosen device is saved as JSON under "printType"; a serialization failure is
                // only logged and the event is still posted.
                String str = IGsonFactory.getGson().toJson(bean);
                if (!StringUtils.isEmpty(str)) GTShare.SPUtils.getEditor().putString("printType", str).commit();
            } catch (Exception e) {
                LogUtils.d("所选打印连接失败");
            }
            // The event's flag is false only when the button text equals this literal; any other
            // text posts true.
            if (TextUtils.equals(btnText.get(), "断开连接"))
                EventBus.getDefault().post(new DeviceConnectEvent(bean, false));
            else
                EventBus.getDefault().post(new DeviceConnectEvent(bean, true));
        } else {
            EventBus.getDefault().post(new BleConnectEvent(this));
        }
    });

    /**
     * Does nothing for devices without a template; otherwise passes the bean under "machine".
     */
    public BindingCommand<TextView> onTempla = new BindingCommand<>(() -> {
        if (bean.getTemplate() != 0) {
            Intent intent = new Intent();
            intent.setClass(context, TemplateActivity.class);
            intent.putExtra("machine", bean);
            context.startActivity(intent);
        }
    });

    public BindingCommand<TextView> editAlias = new BindingCommand<>(() -> {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_alias, null);
            final EditText et = view.findViewById(R.id.et);
            et.setHint("请输入此设备别名");
            DialogUtils.createEditMachineAliasDialog(view, context, (dialog, view1) -> {
            String name = et.getText().toString();
            if (StringUtils.isEmpty(name)){
                ToastMaker.showShortToast("别名不能为空");
                return;
            }
            try {
                // The limit counts GB2312 bytes, not characters. Six Chinese characters take 12
                // bytes and pass, seven fail, and 12 ASCII letters pass. If the encoding is
                // unsupported, the check is skipped and the alias is still posted.
                byte[] utf816s = name.getBytes("GB2312");
                if (utf816s.length > 12){
                    ToastMaker.showShortToast("别名不能超过12个字符");
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The row itself is not changed here; it is updated only when editAliasSuccess is
            // called.
            EventBus.getDefault().post(new EditAliasEvent(this, name));
            dialog.dismiss();
        }).show();
    });

    /**
     * Keeps the bound view so editAliasSuccess can recolour it later. An empty alias shows the
     * placeholder in a lighter grey.
     */
    public BindingCommand<TextView> currentTextView = new BindingCommand<>(textView -> {
        mTextView = textView;
        if (bean != null){
            if (StringUtils.isEmpty(bean.getAlias())){
                alias.set("点击添加别名");
                mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_2));
            }else {
                alias.set(bean.getAlias());
                mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
            }
        }
    });

    public void editAliasSuccess(String name){
        bean.setAlias(name);
        alias.set(name);
        // Recolouring only happens once currentTextView has captured the view.
        if (mTextView != null)
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
    }

    private void getMachineCount() {
        MachineCountBean.getMachineCount(bean.getMachinesn(), new ResponseObserver<MachineCountBean>((Dialog) null) {
            @Override
            public void onSuccess(MachineCountBean result) {
                count = result.getCount();
                // Connection via the Feasycom API is not checked here, so type 11 rows only get
                // enable2 through connected().
                if (count > 0 && ((WorkService.chatService != null && WorkService.chatService.getConnectStatus(bean.getBluetooth()) == 1)
                        || (BtHelper2.getInstance().isConnected() && bean.getBluetooth().equals(BtHelper2.getInstance().getConnectedAddress())))) {
                    enable2.set(true);
                } else {
                    enable2.set(false);
                }
            }

            @Override
            public void onError(ResponseThrowable error) {
                count = 0;
                enable2.set(false);
            }
        });
    }
}
