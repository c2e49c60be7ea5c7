/*
 * Lists the default shop's stored print devices and other devices under two tabs, scans for nearby
 * Bluetooth devices, and connects, disconnects or renames printers. initData builds both lists and
 * calls requestPermissionWithBlue, whose callback sets mScanGranted and calls getDevices; that
 * loads both lists from the local device store and, when scanning is allowed, searchBt starts BLE
 * and classic discovery, marking each found address on the lists and in the search dialog. The
 * print list's adapter calls back into this activity through DeviceListener to open, close or
 * rename a printer. A ConnectStateEvent from the event bus then hides the loading dialog those
 * actions showed, and the activity stays registered on the bus from onCreate until onDestroy.
 */
package com.zalbenor.business.ui.devicesUI;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.frame.core.database.impl.DeviceDaoImpl;
import com.frame.core.util.divitem.DivItemDecorationSpace;
import com.frame.core.model.machine.MachineBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.params.MachineParams;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.shared.MachineShared;
import com.frame.core.shared.TokenShared;
import com.zalbenor.business.bluetooth.BtHelper;
import com.frame.core.base.NBaseDataActivity;
import com.zalbenor.business.databinding.ActivityBleDeviceBinding;
import com.zalbenor.business.event.DeviceEvent;
import com.zalbenor.business.util.DialogUtils;
import com.quarevo.printer.sdk.km_blebluetooth.KmBlebluetooth;
import com.quarevo.printer.sdk.km_blebluetooth.KmBlebluetoothAdapter;
import com.quarevo.printer.sdk.km_bluetooth.Kmbluetooth;
import com.quarevo.printer.sdk.km_bluetooth.KmbluetoothAdapter;
import com.frame.core.util.utils.StatusBarUtil;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionInterceptor;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BtDeviceActivity extends NBaseDataActivity<ActivityBleDeviceBinding> implements DeviceListener {

    private BtSearchDialog btSearchDialog;
    /**
     * Built with this activity as its DeviceListener, while the other-devices list below is built
     * with null instead.
     */
    private BleDeviceAdapter mDeviceAdapter;
    private BleDeviceAdapter mOtherAdapter;
    /**
     * Written in each permission callback and false until the first one, so a getDevices call
     * before then reloads the lists without scanning.
     */
    private boolean mScanGranted;

    @Override
    public void initData() {
        mBinding.title.setText("设备终端");
        mBinding.statusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        mBinding.tabView.addTab(mBinding.tabView.newTab().setText("打印设备"));
        mBinding.tabView.addTab(mBinding.tabView.newTab().setText("其他设备"));

        mDeviceAdapter = new BleDeviceAdapter(this);
        mBinding.rvPrintDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvPrintDevice.addItemDecoration(new DivItemDecorationSpace(0, 0, 0, 14));
        mBinding.rvPrintDevice.setAdapter(mDeviceAdapter);
        setEmptyViewContent(mDeviceAdapter, "当前暂无设备信息");

        mOtherAdapter = new BleDeviceAdapter(null);
        mBinding.rvOtherDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvOtherDevice.addItemDecoration(new DivItemDecorationSpace(0, 0, 0, 14));
        mBinding.rvOtherDevice.setAdapter(mOtherAdapter);
        setEmptyViewContent(mOtherAdapter, "当前暂无设备信息");

        // The first load of both lists also goes through the permission request, because
        // getDevices is reached only from its callback or after adding a device.
        requestPermissionWithBlue();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {
        mBinding.tvAddDevice.setOnClickListener(v -> {
            // The dialog is created once and reused; the select listener is set again on each
            // show.
            if (btSearchDialog == null) btSearchDialog = new BtSearchDialog(getContext());
            if (!btSearchDialog.isShowing()) {
                btSearchDialog.show();
                btSearchDialog.setOnSelectListener((adapter, view, position) -> {
                    MachineBean item = (MachineBean) adapter.getItem(position);
                    // addOtherDevice returns the stored row id; only a positive id counts as
                    // added, otherwise the dialog stays open and nothing is shown.
                    long id = DeviceDaoImpl.instance().addOtherDevice(item);
                    if (id > 0) {
                        btSearchDialog.dismiss();
                        showMessage("添加成功");
                        // Reloads both lists from the store so the new device appears, and rescans
                        // when mScanGranted is set.
                        getDevices();
                    }
                });
            }
        });

        mBinding.tabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the print devices: the add button and the other list are hidden. Tab 1
                // shows the add button and the other list instead.
                int position = tab.getPosition();
                mBinding.tvAddDevice.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                mBinding.rvPrintDevice.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                mBinding.rvOtherDevice.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mBinding.tvSearchDevice.setOnClickListener(v -> {
            requestPermissionWithBlue();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected ActivityBleDeviceBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityBleDeviceBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both scanners are stopped. An exception from either call is logged instead of thrown, so
        // destroy finishes.
        try {
            KmBlebluetooth.getInstance().stopBluetoothDevicesDiscovery();
            Kmbluetooth.getInstance().stopBluetoothDevicesDiscovery();
        } catch (Exception e) {
            LogUtils.e("快麦打印机未初始化成功");
        }
    }

    @Override
    public void openConnectBt(MachineBean machineBean) {
        // With a printer already connected the user must confirm first; on confirm every open
        // connection is closed before the chosen machine is opened. The loading dialog shown here
        // stays up until connect() receives a ConnectStateEvent.
        if (BtHelper.getInstance().isConnected()) {
            //已有打印设备链接中，则替换当前的设备
            Dialog dialog = DialogUtils.createDeviceConnectedDialog(getContext(), (dialog1, view) -> {
                runOnMainThread(emitter -> loadingDialog().show());
                BtHelper.getInstance().forceCloseAll();
                BtHelper.getInstance().open(machineBean);
                dialog1.dismiss();
            });
            dialog.show();
        } else {
            runOnMainThread(emitter -> loadingDialog().show());
            BtHelper.getInstance().open(machineBean);
        }
    }

    @Override
    public void closeConnectBt(MachineBean machineBean) {
        //断开蓝牙连接
        Dialog dialog = DialogUtils.createPublicDialog(getContext(),
                "提示",
                "是否断开该蓝牙设备", "否", "是",
                (dialog1, view) -> {
                    dialog1.dismiss();
                }, (dialog1, view) -> {
                    // The saved machine is removed before the connection is closed, and the
                    // loading dialog waits for the ConnectStateEvent as with opening.
                    runOnMainThread(emitter -> loadingDialog().show());
                    MachineShared.removeMachineBean();
                    BtHelper.getInstance().close(machineBean);
                    dialog1.dismiss();
                });
        dialog.show();
    }

    @Override
    public void updatePrintAlias(MachineBean data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_alias, null);
        EditText et = view.findViewById(R.id.et);
        et.setHint("请输入此设备别名");
        // Returning before dismiss leaves the dialog open, so the user can correct an empty or too
        // long alias.
        Dialog dialog = DialogUtils.createEditMachineAliasDialog(view, getContext(), (dialog1, view1) -> {
            String text = et.getText().toString();
            if (StringUtils.isEmpty(text)) {
                Toaster.showLong("别名不能为空");
                return;
            }
            try {
                // The limit counts GB2312 bytes: a Chinese character takes two and an ASCII letter
                // one, so six Chinese characters (12 bytes) or twelve letters pass, but seven
                // Chinese characters (14 bytes) fail. If the charset is not supported the length
                // check is skipped and the alias is accepted.
                if (text.getBytes("GB2312").length > 12) {
                    Toaster.showLong("别名不能超过12个字符");
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            dialog1.dismiss();
            editAlias(data, text);
        });
        dialog.show();
    }

    @Override
    public void updatePrintRange(MachineBean bean, int range, String rangePosition) {

    }

    private void requestPermissionWithBlue() {
        // getDevices runs from the callback whatever the outcome. Scanning starts only when
        // the Bluetooth scan and connect permissions were not denied.
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getAccessCoarseLocationPermission())
                .permission(PermissionLists.getAccessFineLocationPermission())
                .permission(PermissionLists.getBluetoothScanPermission())
                .permission(PermissionLists.getBluetoothConnectPermission())
                .permission(PermissionLists.getBluetoothAdvertisePermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request((grantedList, deniedList) -> {
                    // Starts true and is cleared only when the scan or connect permission is
                    // denied. A denied location or advertise permission alone still allows
                    // scanning; for example, deniedList holding only fine location leaves
                    // mScanGranted true.
                    mScanGranted = true;
                    for (IPermission permission : deniedList) {
                        String name = permission.getPermissionName();
                        if (name.equals(Manifest.permission.BLUETOOTH_SCAN) || name.equals(Manifest.permission.BLUETOOTH_CONNECT))
                            mScanGranted = false;
                    }
                    getDevices();
                });
    }

    private void getDevices() {
        ShopBean shop = TokenShared.getInstance().getDefaultShop();
        // Without a default shop neither list is loaded and no scan starts.
        if (shop != null) {
            List<MachineBean> printDevices = DeviceDaoImpl.instance().getDevicesByShopId(shop.getId());
            // The queries run on the calling thread, but the adapters are updated on the main
            // thread.
            runOnMainThread(emitter -> {
                mDeviceAdapter.setList(printDevices);
                mDeviceAdapter.rememberAddress();
            });

            List<MachineBean> otherDevices = DeviceDaoImpl.instance().getOtherDevicesByShopId(shop.getId());
            runOnMainThread(emitter -> {
                mOtherAdapter.setList(otherDevices);
                mOtherAdapter.rememberAddress();
            });

            if (mScanGranted) searchBt();
        }
    }

    private void searchBt() {
        // Both SDK adapters are opened before the system adapter is checked. Discovery starts only
        // when the device has Bluetooth and it is switched on.
        KmBlebluetooth.getInstance().openBluetoothAdapter(getActivity());
        Kmbluetooth.getInstance().openBluetoothAdapter(getActivity());
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {// 本地蓝牙开关打开
            KmBlebluetooth.getInstance().startBluetoothDevicesDiscovery(new KmBlebluetoothAdapter() {
                @Override
                public void findDevice(BluetoothDevice device) {
                    System.out.println("BLE发现新设备：" + device.getName() + "---" + device.getAddress());
                    // Each found device is handled on the main thread: its address is checked
                    // against both lists and passed to the search dialog if that has been created.
                    runOnMainThread(emitter -> {
                        mDeviceAdapter.checkExist(device.getAddress());
                        if (btSearchDialog != null)
                            btSearchDialog.addDeviceBean(device.getName(), device.getAddress());
                        mOtherAdapter.checkExist(device.getAddress());
                    });
                }
            });
        }
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {// 本地蓝牙开关打开
            // Classic discovery runs alongside BLE discovery and handles found devices the same
            // way, so a device seen by both scanners is reported twice.
            Kmbluetooth.getInstance().startBluetoothDevicesDiscovery(new KmbluetoothAdapter() {
                @Override
                public void findDevice(BluetoothDevice device) {
                    System.out.println("经典发现新设备：" + device.getName() + "---" + device.getAddress());
                    runOnMainThread(emitter -> {
                        mDeviceAdapter.checkExist(device.getAddress());
                        if (btSearchDialog != null)
                            btSearchDialog.addDeviceBean(device.getName(), device.getAddress());
                        mOtherAdapter.checkExist(device.getAddress());
                    });
                }
            });
        }
    }

    @Subscribe
    public void editTemplate(DeviceEvent.RefreshDeviceList refreshDeviceListEvent) {
        // A RefreshDeviceList event reruns the whole permission, reload and scan sequence.
        requestPermissionWithBlue();
    }

    @Subscribe
    public void connect(DeviceEvent.ConnectStateEvent connectStateEvent) {
        // Hides the loading dialog shown by openConnectBt or closeConnectBt. The adapter is null
        // until initData has run, so the redraw is guarded.
        runOnMainThread(emitter -> loadingDialog().dismiss());
        if (mDeviceAdapter != null)
            mDeviceAdapter.notifyDataSetChanged();
    }

    public void editAlias(MachineBean machineBean, String text) {
        // Only the machine's serial and the new alias are sent to the server.
        MachineParams.Edit map = new MachineParams.Edit();
        map.setMachinesn(machineBean.getMachinesn());
        map.setAlias(text);
        MachineBean.updateShopPrinter(map, new ResponseFlowable<MachineBean>(loadingDialog()) {
            @Override
            public void onSuccess(MachineBean model) {
                List<MachineBean> devices = new ArrayList<>();
                devices.add(model);
                // The machine the server returns replaces the stored row. Its alias is copied into
                // the bean already in the list, and only that row, at the bean's getPosition(), is
                // redrawn.
                DeviceDaoImpl.instance().updateDevices(devices);
                machineBean.setAlias(model.getAlias());
                mDeviceAdapter.notifyItemChanged(machineBean.getPosition());
            }

            @Override
            public void onError(ResponseThrowable ex) {
                // On failure the server's message is shown, and neither the store nor the list
                // changes.
                showMessage(ex.message);
            }
        });
    }
}
