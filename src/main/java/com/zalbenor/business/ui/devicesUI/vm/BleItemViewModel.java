/*
 * Holds the display state and click actions for one Bluetooth device row, built around a
 * MachineBean. The constructor picks template-print or update mode from the bean's template value
 * and checks up to three link sources: WorkService.chatService, BtHelper, and the Feasycom API for
 * type 11. Whichever source reports this address as connected calls connected(). Type 0 machines
 * also ask the server for a count, which gates enable2 together with the connection. Clicks go to
 * connectDev, onTempla and editAlias, which act on the link directly or post DeviceEvent messages
 * for other code to handle.
 */
package com.zalbenor.business.ui.devicesUI.vm;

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
import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.mvvm.binding.command.BindingCommand;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.hjq.toast.Toaster;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.event.DeviceEvent;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.business.ui.templateUI.TemplateActivity;
import com.zalbenor.business.util.DialogUtils;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.gson.IGsonFactory;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.MachineCountBean;
import com.zalbenor.data.util.GTShare;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public class BleItemViewModel extends BaseViewModel {



    /**
     * True while the row shows this device as connected; for type 11 devices connectDev reads it
     * to decide between disconnecting and reconnecting.
     */
    public ObservableBoolean statusEnable = new ObservableBoolean(false);

    /**
     * Label of the connect button; connected() and unConnect() switch it between the disconnect
     * and connect strings.
     */
    public ObservableField<String> btnText = new ObservableField<>(AppConfig.get_resource().getString(R.string.connect));

    public ObservableBoolean enable = new ObservableBoolean(false);

    /**
     * enable2 goes true only when the row is connected and count is above zero; enable4 follows
     * whether the bean has a template.
     */
    public ObservableBoolean enable2 = new ObservableBoolean(false);
    public ObservableBoolean enable4 = new ObservableBoolean(false);

    /**
     * These two flags switch between the update button (visiable2) and the template button
     * (visiable4); type 11 devices clear both.
     */
    public ObservableBoolean visiable2 = new ObservableBoolean(false);
    public ObservableBoolean visiable4 = new ObservableBoolean(true);

    public ObservableField<String> alias = new ObservableField<>("点击添加别名");

    public ObservableField<String> listener = new ObservableField<>("");

    public ObservableField<String> templateText = new ObservableField<>(AppConfig.get_resource().getString(R.string.start_update));

    private TextView mTextView;

    public ObservableField<Drawable> logoImage = new ObservableField<>();

    //记录连接的设备在不在列表中，不只列表中的才显示式断开链接
    boolean exist = false;

    /**
     * Machine count from the server; it stays 0 until getMachineCount succeeds and is reset to 0
     * on error.
     */
    private int count = 0;

    public MachineBean bean;
    /**
     * Assigned only for type 11 devices, so for other types connectDev skips the Feasycom branch.
     */
    private FscBleCentralApiImp sFscBleApi = null;

    public BleItemViewModel(Context context, MachineBean machineBean) {
        super(context);
        bean = machineBean;
        // A nonzero template puts the row in template-print mode with the template button shown
        // and enabled; zero shows the update button instead.
        if (machineBean.getTemplate() != 0) {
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

        // Only type 0 machines fetch a count, so for other types count stays 0 and enable2 is
        // never turned on.
        if(machineBean.getType() == 0){
            getMachineCount();
        }

        LogUtils.d(exist);
        // Status 1 counts as connected; any other status, or no service, resets the row first, and
        // the checks below can still mark it connected.
        if (WorkService.chatService != null && WorkService.chatService.getConnectStatus(machineBean.getBluetooth()) == 1) {
            exist = true;
            connected();
        } else {
            unConnect();
        }

        // A second link source: a match on BtHelper's connected address overrides the unConnect()
        // above.
        if (BtHelper.getInstance().isConnected()) {
            if (machineBean.getBluetooth().equals(BtHelper.getInstance().getConnectedAddress())) {
                exist = true;
                connected();
            }
        }

        logoImage.set(AppConfig.get_resource().getDrawable(R.drawable.ic_print));
        // Type 11 is handled as a barcode device: it gets its own icon, neither update nor
        // template button, and a link check through the Feasycom API.
        if (machineBean.getType() == 11) {
            visiable2.set(false);
            visiable4.set(false);
            logoImage.set(AppConfig.get_resource().getDrawable(R.drawable.ic_barcode));
            sFscBleApi = FscBleCentralApiImp.getInstance(context);

            if (sFscBleApi.isConnected()) {
                if (machineBean.getBluetooth().equals(sFscBleApi.e().getAddress())) {
                    exist = true;
                    connected();
                }
            }

        }

    }

    /**
     * enable mirrors exist, which only the constructor sets to true, so a row that was not
     * connected when it was built keeps enable false.
     */
    public void connected() {
        if (count > 0) {
            enable2.set(true);
        }
        statusEnable.set(true);
        btnText.set(AppConfig.get_resource().getString(R.string.disconnect));
        enable.set(exist);
    }

    /**
     * Resets every connection-dependent flag; count is kept, so a later connected() restores
     * enable2 if count is above zero.
     */
    public void unConnect() {
        enable2.set(false);
        statusEnable.set(false);
        btnText.set(AppConfig.get_resource().getString(R.string.connect));
        enable.set(exist);
    }

    /**
     * Keeps the bean and the bound text in step, and switches the bound TextView from the
     * placeholder color to the normal one if currentTextView has already supplied it.
     */
    public void editAliasSuccess(String alia) {
        bean.setAlias(alia);
        alias.set(alia);
        if (mTextView != null)
            mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
    }


    public BindingCommand<TextView> connectDev = new BindingCommand<>(() -> {

        if (bean.getType() == 11) {
            if (sFscBleApi != null) {

                // Both the API and the row must report a connection before this counts as a normal
                // disconnect.
                if (sFscBleApi.isConnected() && statusEnable.get()) {
                    sFscBleApi.disconnect();
                    unConnect();
                } else if (!statusEnable.get()) {
                    sFscBleApi.disconnect();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            sFscBleApi.connect(bean.getBluetooth());
                            connected();
                        }
                    }, 200);

                } else {
                    sFscBleApi.disconnect();
                    unConnect();
                }

                // Returning here keeps a type 11 device off the chatService and event path below.
                return;

            }
        }

        // Status 1 asks for confirmation, then drops the BtHelper link and resets the row.
        if (WorkService.chatService != null && WorkService.chatService.getConnectStatus(bean.getBluetooth()) == 1) {
                    DialogUtils.createDisconnectDeviceDialog(context, (dialog, v) -> {
                        BtHelper.getInstance().disConnectOld();
                        unConnect();
                        dialog.dismiss();
                    }).show();

        } else if (WorkService.chatService != null && WorkService.chatService.getConnectStatus(bean.getBluetooth()) == -1) {

            // Status -1 drops the current BtHelper link and posts BleConnect for this item, so a
            // listener can connect to it.
            DialogUtils.createDeviceConnectedDialog(context, (dialog, v) -> {
                BtHelper.getInstance().disConnectOld();
                EventBus.getDefault().post(new DeviceEvent.BleConnect(this));
                dialog.dismiss();
            }).show();

        } else {
            // For template devices the bean is saved as JSON under "printType" before the connect
            // or disconnect event is posted; a serialization error is only logged and the event is
            // still sent.
            if (bean.getTemplate() != 0) {
                try {
                    GTShare.logt("断开连接:" + bean);
                    String beanJson = IGsonFactory.getGson().toJson(bean);
                    if (!StringUtils.isEmpty(beanJson)) {
                        // commit() writes synchronously, so the value is stored before the event
                        // below is posted.
                        GTShare.SPUtils.getEditor().putString("printType", beanJson).commit();
                    }
                } catch (Exception e) {
                    LogUtils.d("所选打印连接失败");
                }
                // The flag in ConDevice is false when the button text equals this literal and true
                // otherwise.
                if (TextUtils.equals(btnText.get(), "断开连接")) {
                    EventBus.getDefault().post(new DeviceEvent.ConDevice(bean, false));
                } else {
                    EventBus.getDefault().post(new DeviceEvent.ConDevice(bean, true));
                }

            } else {
                EventBus.getDefault().post(new DeviceEvent.BleConnect(this));
            }

        }

    });

    /**
     * Opens the template screen with the bean passed under "machine"; rows without a template do
     * nothing.
     */
    public BindingCommand<TextView> onTempla = new BindingCommand<>(() -> {
        if (bean.getTemplate() != 0) {
            Intent intent = new Intent();
            intent.setClass(context, TemplateActivity.class);
            intent.putExtra("machine", bean);
            context.startActivity(intent);
        }
    });

    /**
     * The dialog stays open when the alias is rejected; only valid input is posted as EditAlias
     * and closes it.
     */
    public BindingCommand<TextView> editAlias = new BindingCommand<>(() -> {
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_edit_alias, null);
        EditText editText = (EditText) mView.findViewById(R.id.et);
        editText.setHint("请输入此设备别名");
        DialogUtils.createEditMachineAliasDialog(mView, context, (dialog, view) -> {
            String text = editText.getText().toString();
            if (StringUtils.isEmpty(text)) {
                Toaster.showLong("别名不能为空");
                return;
            } else {
                try {
                    // The limit counts GB2312 bytes, not characters: six Chinese characters at two
                    // bytes each give 12 and pass, seven give 14 and are rejected, while ASCII
                    // letters count one byte each.
                    int length = text.getBytes("GB2312").length;
                    if (length > 12) {
                        Toaster.showLong("别名不能超过12个字符");
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            EventBus.getDefault().post(new DeviceEvent.EditAlias(this, text));
            dialog.dismiss();
        }).show();
    });

    /**
     * Stores the bound alias TextView so editAliasSuccess can recolor it later, and shows either
     * the placeholder in one gray or the saved alias in another.
     */
    public BindingCommand<TextView> currentTextView = new BindingCommand<>((textView) -> {
        mTextView = textView;
        if (bean != null) {
            if (StringUtils.isEmpty(bean.getAlias())) {
                alias.set("点击添加别名");
                mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_2));
            } else {
                alias.set(bean.getAlias());
                mTextView.setTextColor(AppConfig.get_resource().getColor(R.color.text_gray_3));
            }
        }
    });

    private void getMachineCount() {
        // A null dialog is passed to the observer instead of a loading dialog.
        MachineCountBean.getMachineCount(bean.getMachinesn(), new ResponseObserver<MachineCountBean>((Dialog) null) {
            @Override
            public void onSuccess(MachineCountBean machineCountBean) {

                count = machineCountBean.getCount();
                // Connection status is checked again here because the count can arrive after the
                // constructor's connected() or unConnect() call has already set enable2.
                if (count > 0 && WorkService.chatService != null && WorkService.chatService.getConnectStatus(bean.getBluetooth()) == 1) {
                    enable2.set(true);
                } else {
                    enable2.set(false);
                }
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // On failure the count is treated as zero, so enable2 stays off until a later
                // success.
                count = 0;
                enable2.set(false);
            }
        });
    }

}
