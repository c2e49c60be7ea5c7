/*
 * Runs the Bluetooth printer screen, which has two lists of device rows: this shop's devices
 * (printList) and other devices (otherList). Both are built from DeviceDaoImpl and kept in step
 * with the scan and connection callbacks of the shared BtHelper. onCreate opens Bluetooth if it is
 * off, registers btCallback and the receiver, and loads this shop's devices, which starts a scan.
 * onDestroy stops the scan, resets the helper, and removes the callback and receiver. EventBus
 * events drive connect and disconnect, alias edits, and list refreshes. Each row's state is found
 * by comparing its bean's Bluetooth address with the address BtHelper reports.
 */
package com.zalbenor.business.ui.devicesUI.vm;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BtHelper;
import com.zalbenor.business.event.DeviceEvent;
import com.zalbenor.business.ui.devicesUI.BtSearchDialog;
import com.zalbenor.data.db.dao.impl.DeviceDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;
import com.zalbenor.data.util.DataHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BleDeviceViewModel extends NBaseViewModel {
    //非空标识
    public ObservableBoolean notData = new ObservableBoolean(false);
    /**
     * Set in getMachinesOther: true when otherList has at least one row.
     */
    public ObservableBoolean notOtherData = new ObservableBoolean(false);
    //我与设备
    public ObservableList<BleItemViewModel> printList = new ObservableArrayList<>();
    //其他设备
    public ObservableList<BleItemViewModel> otherList = new ObservableArrayList<>();
    //列表显示
    public ItemBinding<BleItemViewModel> itemBinding = ItemBinding.of(2, R.layout.item_ble);

    //蓝牙

    private BtHelper btHelper;
    /**
     * Set to true by the scan start callback and to false by its end callback.
     */
    public ObservableBoolean load = new ObservableBoolean(false);

    public BleDeviceViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // btHelper is assigned only here, so the null check in onDestroy covers a destroy that
        // happens without a create.
        btHelper = BtHelper.getInstance();
        if (!btHelper.isBleOpened()) {
            btHelper.openBle();
        }

        // The callback is added before getMachines because its searchBt call reports found devices
        // through this callback.
        BtHelper.getInstance().addCallback(btCallback);
        BtHelper.getInstance().registerReceiver(context);
        getMachines();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (btHelper != null) {
            btHelper.stopSearchOld();
        }
        // These calls go through getInstance directly, so they run even when btHelper was never
        // assigned.
        BtHelper.getInstance().resetDefault();
        BtHelper.getInstance().removeCallback(btCallback);
        BtHelper.getInstance().unRegisterReceiver(context);
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void connectEvent(DeviceEvent.BleConnect event) {
    }

    @Subscribe
    public void disConnectEvent(DeviceEvent.DisConnect event) {
        // Only the first row with a matching address in each list is reset. A device listed in
        // both lists is reset in both.
        for (BleItemViewModel vm : printList) {
            if (vm.bean.getBluetooth().equals(event.macId)) {
                vm.unConnect();
                break;
            }
        }

        for (BleItemViewModel vm : otherList) {
            if (vm.bean.getBluetooth().equals(event.macId)) {
                vm.unConnect();
                break;
            }
        }
    }

    @Subscribe
    public void DeviceConnectEvent(DeviceEvent.ConDevice event) {
        // connect=true opens the machine and stores it as the default; false closes and clears the
        // default. The stored default therefore follows the request, not the outcome of the
        // connection.
        if (event.connect) {
            BtHelper.getInstance().open(event.machineBean);
            TokenShare.getInstance().setDefMachine(event.machineBean);

        } else {
            BtHelper.getInstance().close();
            TokenShare.getInstance().setDefMachine(null);
        }
    }

    @Subscribe
    public void editTemplate(DeviceEvent.RefreshDeviceList event) {
        getMachines();
    }

    @Subscribe
    public void editAlias(DeviceEvent.EditAlias event) {
        // The row's alias changes only in onSuccess, using the alias the server returns. Errors
        // show the message and leave the row as it was.
        MachineBean.updateMachineInfo(event.mModel.bean.getMachinesn(),
                event.alias, new ResponseObserver<MachineBean>(lifecycle(), loadingDialog()) {
                    @Override
                    public void onSuccess(MachineBean machineBean) {
                        event.mModel.editAliasSuccess(machineBean.getAlias());
                    }

                    @Override
                    public void onError(ResponseThrowable ex) {
                        showMessage(ex.message);
                    }
                });
    }

    /**
     * In both lists, rows whose address equals the given one are marked connected and all others
     * disconnected. Example: with rows A and B and address "A", A becomes connected and B is
     * reset. disConnected passes "", which resets every row whose address is not itself empty.
     */
    private void setConnectedStatu(String address) {
        for (BleItemViewModel vm : printList) {
            if (vm.bean.getBluetooth().equals(address)) {
                vm.connected();
            } else {
                vm.unConnect();
            }
        }
        for (BleItemViewModel vm : otherList) {
            if (vm.bean.getBluetooth().equals(address)) {
                vm.connected();
            } else {
                vm.unConnect();
            }
        }
    }

    //获取机器列表
    public void getMachines() {
        // printList is rebuilt from scratch from the local table for the current shop id, so
        // repeated refreshes never duplicate rows.
        int shopId = DataHelper.getShopId();
        List<MachineBean> result = DeviceDaoImpl.instance().getDevicesByShopId(shopId);
        printList.clear();
        for (MachineBean bean : result) {
            printList.add(new BleItemViewModel(context, bean));
        }

        notData.set(printList.size() > 0);
        // A scan starts only when there are known devices, whereas getMachinesOther scans even
        // with an empty result.
        if (printList.size() > 0) {
            BtHelper.getInstance().searchBt(result);
        }
    }

    //获取其他机器列表
    public void getMachinesOther() {
        // The shop id comes from TokenShare's default shop, not from DataHelper.getShopId as in
        // getMachines.
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        List<MachineBean> result = DeviceDaoImpl.instance().getOtherDevicesByShopId(shopBean.getId());
        otherList.clear();
        for (MachineBean bean : result) {
            otherList.add(new BleItemViewModel(context, bean));
        }

        notOtherData.set(otherList.size() > 0);
        BtHelper.getInstance().searchBt(result);
    }

    public void showAddDeviceDialog() {
        // The dialog is created once and reused. The selection listener is set again on each show.
        // A positive insert result refreshes otherList, not printList, reports success and closes
        // the dialog; otherwise the dialog stays open with no message.
        if (btSearchDialog == null) {
            btSearchDialog = new BtSearchDialog(context);
        }
        if (!btSearchDialog.isShowing()) {
            btSearchDialog.show();
            btSearchDialog.setOnSelectListener((adapter, view, position) -> {
                MachineBean bean = (MachineBean) adapter.getItem(position);
                long result = DeviceDaoImpl.instance().addOneDevice(bean);
                if (result > 0) {
                    getMachinesOther();
                    showMessage("添加成功");
                    btSearchDialog.dismiss();
                }
            });
        }
    }

    /**
     * Created lazily by showAddDeviceDialog. Found devices are fed into it only after it exists.
     */
    private BtSearchDialog btSearchDialog;

    //region pos蓝牙管理
    private final BtHelper.Callback btCallback = new BtHelper.FoundAndConnectCallback() {
        final BtHelper.SearchCallback searchCallback = new BtHelper.SearchCallback() {
            @Override
            public void start() {
                load.set(true);
            }

            @Override
            public void found(BluetoothDevice dev) {
                // Every found device goes to the add dialog, including ones already listed.
                if (btSearchDialog != null) {
                    btSearchDialog.addDeviceBean(dev.getName(), dev.getAddress());
                }

                // Rows are updated only when the found device is not the connected one. Skipping
                // the connected device keeps unConnect from overwriting its connected state.
                // Example: connected to A, found A gives no change; found B marks B's rows
                // reachable.
                if (!BtHelper.getInstance().isConnected() ||
                        !BtHelper.getInstance().getConnectedAddress().equals(dev.getAddress())) {
                    if (printList != null) {
                        for (BleItemViewModel item : printList) {
                            if (dev.getAddress().equals(item.bean.getBluetooth())) {
                                // No break here, so every matching row in both lists is marked as
                                // present, enabled and not connected.
                                item.exist = true;
                                item.enable.set(true);
                                item.unConnect();
                            }
                        }
                    }

                    if (otherList != null) {
                        for (BleItemViewModel item : otherList) {
                            if (dev.getAddress().equals(item.bean.getBluetooth())) {
                                item.exist = true;
                                item.enable.set(true);
                                item.unConnect();
                            }
                        }
                    }
                }
            }

            @Override
            public void end() {
                load.set(false);
            }
        };

        final BtHelper.ConnectCallback connectCallback = new BtHelper.ConnectCallback() {
            @Override
            public void start() {
                // showDialog here and dismissDialog in end bracket each connect attempt.
                BleDeviceViewModel.this.showDialog();
            }

            @Override
            public void connected() {
                // The address is read from BtHelper when the callback fires and passed to
                // setConnectedStatu to mark the matching rows.
                BleDeviceViewModel.this.setConnectedStatu(BtHelper.getInstance().getConnectedAddress());
                BleDeviceViewModel.this.showMessage("打印机连接成功");
            }

            @Override
            public void connectFault() {
                BleDeviceViewModel.this.showMessage("打印机连接失败");
            }

            @Override
            public void disConnected() {
                BleDeviceViewModel.this.showMessage("打印机断开连接");
                BleDeviceViewModel.this.setConnectedStatu("");
            }

            @Override
            public void end() {
                BleDeviceViewModel.this.dismissDialog();
            }
        };

        @Override
        public BtHelper.SearchCallback searchCallback() {
            return searchCallback;
        }

        @Override
        public BtHelper.ConnectCallback connectCallback() {
            return connectCallback;
        }
    };
    //endregion
}
