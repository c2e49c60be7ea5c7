/*
 * Backs the device screen. It holds two observable row lists, saved print devices and saved other
 * devices for the default shop, loaded from the local device table, and it reflects Bluetooth
 * search and connection results onto them. onCreate registers callbacks with both Bluetooth
 * helpers, opens Bluetooth if it is off and loads the print list; onDestroy stops the search and
 * removes those registrations. EventBus events drive connecting, disconnecting and alias edits.
 * BtHelper2's search callback marks rows as found and feeds the add-device dialog, and its connect
 * callback marks only the connected address's rows as connected.
 */
package com.zalbenor.business.ui.deviceUI.vm;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.frame.core.mvvm.adapter.ItemBinding;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.bluetooth.BTHelper;
import com.zalbenor.business.bluetooth.BtHelper2;
import com.zalbenor.business.service.WorkService;
import com.zalbenor.business.ui.deviceUI.BtSearchDialog;
import com.zalbenor.business.ui.deviceUI.event.BleConnectEvent;
import com.zalbenor.business.ui.deviceUI.event.DeviceConnectEvent;
import com.zalbenor.business.ui.deviceUI.event.DisConnectEvent;
import com.zalbenor.business.ui.deviceUI.event.EditAliasEvent;
import com.zalbenor.business.util.BleHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.db.dao.impl.DeviceDaoImpl;
import com.zalbenor.data.entity.ResponseObserver;
import com.zalbenor.data.entity.ResponseThrowable;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.share.TokenShare;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BleDeviceViewModel extends NBaseViewModel {

    /**
     * notData and notOtherData are set to true when their list has at least one row, and false
     * when it is empty.
     */
    public ObservableBoolean notData = new ObservableBoolean(false);
    public ObservableBoolean notOtherData = new ObservableBoolean(false);

    public ObservableList<BleItemViewModel> printList = new ObservableArrayList<>();
    public ObservableList<BleItemViewModel> otherList = new ObservableArrayList<>();
    public ItemBinding<BleItemViewModel> itemBinding = ItemBinding.of(3, R.layout.item_ble);

    private BleHelper btHelper;

    /**
     * True from the search callback's start() until its end(), so the layout can show search
     * progress.
     */
    public ObservableBoolean load = new ObservableBoolean(false);

    /**
     * 搜索打印设备弹窗
     */
    private BtSearchDialog btSearchDialog;



    public BleDeviceViewModel(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        btHelper = BleHelper.instance();

        // The callbacks and receiver are registered before getMachines starts the first search, so
        // its start and found results are not missed.
        BTHelper.instance().addCallback(callback);
        if(!btHelper.isBleOpened()){
            btHelper.openBle();
        }
        BtHelper2.getInstance().addCallback(btCallback);
        BtHelper2.getInstance().registerReceiver(context);

        getMachines();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // btHelper is assigned only in onCreate, hence the null check.
        if(btHelper != null){
            btHelper.stopSearch();
        }
        BtHelper2.getInstance().resetDefault();
        BtHelper2.getInstance().removeCallback(btCallback);
        BtHelper2.getInstance().unRegisterReceiver(context);
        BTHelper.instance().removeCallback(callback);

    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * Marks only the first matching row in each list as unconnected. A device saved in both lists
     * is therefore updated in both. Every row's address must be non-null for the equals call.
     */
    @Subscribe
    public void disConnectEvent(DisConnectEvent event){
        for (BleItemViewModel model : printList){
            if (model.bean.getBluetooth().equals(event.macId)){
                model.unConnect();
                break;
            }
        }
        for (BleItemViewModel model : otherList){
            if (model.bean.getBluetooth().equals(event.macId)){
                model.unConnect();
                break;
            }
        }

    }

    /**
     * On connect, BtHelper2 opens the machine and it is stored as the default machine; otherwise
     * the connection is closed and the default is cleared. The event carries the frame-core
     * MachineBean, not the data-model type the lists use.
     */
    @Subscribe
    public void DeviceConnectEvent(DeviceConnectEvent event){
        if (event.connect){
            BtHelper2.getInstance().open(event.machineBean);
            TokenShare.getInstance().setDefMachine(event.machineBean);
        }else{
            BtHelper2.getInstance().close();
            TokenShare.getInstance().setDefMachine(null);
        }

    }

    @Subscribe
    public void editAlias(EditAliasEvent event){
        // Sends the new alias keyed by the row's getMachinesn value, with a loading dialog tied to
        // this lifecycle. On success the row takes the alias returned by the response, not the
        // typed one; on failure only a toast is shown and the row keeps its old alias.
        MachineBean.updateMachineInfo(event.mModel.bean.getMachinesn(),event.alias,new ResponseObserver<MachineBean>(lifecycle(),loadingDialog()) {
            @Override
            public void onSuccess(MachineBean result) {
                event.mModel.editAliasSuccess(result.getAlias());
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                ToastMaker.showShortToast(throwable.message);
            }
        });
    }

    /**
     * Every row in both lists whose address equals the argument is marked connected, and every
     * other row unconnected. For example, with rows A and B and address B, A is unconnected and B
     * connected. Passing "" marks every row with a non-empty address as unconnected.
     */
    private void setConnectedStatu(String address){
        for (BleItemViewModel model : printList){
            if (model.bean.getBluetooth().equals(address)){
                model.connected();
            }else {
                model.unConnect();
            }
        }
        for (BleItemViewModel model : otherList){
            if (model.bean.getBluetooth().equals(address)){
              model.connected();
            }else {
                model.unConnect();
            }
        }
    }

    /**
     * Rebuilds the print list from the local table for the default shop, replacing the old rows. A
     * search for those devices starts only when at least one is saved.
     */
    public void getMachines(){
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        List<MachineBean> list = DeviceDaoImpl.instance().getDevicesByShopId(shopBean.getId());
        printList.clear();
        for (MachineBean bean : list){
            printList.add(new BleItemViewModel(context,bean));
        }
        notData.set(printList.size() > 0);
        if (printList.size() > 0){
           BtHelper2.getInstance().searchBt(list);
        }

    }

    public void getMachinesOther(){
        ShopBean shopBean = TokenShare.getInstance().getDefaultShop();
        List<MachineBean> list = DeviceDaoImpl.instance().getOtherDevicesByShopId(shopBean.getId());
        otherList.clear();
        for (MachineBean bean : list){
            otherList.add(new BleItemViewModel(context,bean));
        }
        // Unlike the print list, this starts a search even when no other device is saved, which is
        // what lets the add dialog receive found devices.
        notOtherData.set(otherList.size() > 0);
        BtHelper2.getInstance().searchBt(list);
    }



    /**
     * One dialog instance is reused. The listener is attached after show() because the dialog
     * builds its adapter during its first show. A picked device is saved locally; on a positive
     * insert result the other list reloads, a toast confirms and the dialog closes, otherwise it
     * stays open.
     */
    public void showAddDeviceDialog(){
        if (btSearchDialog == null){
            btSearchDialog = new BtSearchDialog(context);
        }
        if (!btSearchDialog.isShowing()){
            btSearchDialog.show();
            btSearchDialog.setOnSelectListener((adapter,view,position) -> {
                MachineBean bean = (MachineBean) adapter.getItem(position);
                if(DeviceDaoImpl.instance().addOneDevice(bean) > 0){
                    getMachinesOther();
                    ToastMaker.showShortToast("添加成功");
                    btSearchDialog.dismiss();
                }

            });
        }
    }

    private final WorkService.Callback callback = new WorkService.Callback() {
        @Override
        public void connectStatus(int status) {

        }

        @Override
        public void readListener(byte[] bytes) {

        }

        @Override
        public void writeListener(byte[] bytes) {

        }
    };


    /**
     * The search and connect callbacks are created once as fields, so each accessor returns the
     * same instance every time.
     */
    private final BtHelper2.Callback btCallback = new BtHelper2.FoundAndConnectCallback(){

        final BtHelper2.SearchCallback searchCallback = new BtHelper2.SearchCallback() {
            @Override
            public void start() {
                load.set(true);
            }

            @Override
            public void found(BluetoothDevice device) {
                //添加数据
                if (btSearchDialog != null){
                    btSearchDialog.addDeviceBean(device.getName(),device.getAddress());
                }

                if (BtHelper2.getInstance().isConnected() && BtHelper2.getInstance().getConnectedAddress().equals(device.getAddress())){
                    return;
                }

                if (printList != null){
                    for (BleItemViewModel model : printList){
                        if (device.getAddress().equals(model.bean.getBluetooth())){
                            model.exist = true;
                            model.enable.set(true);
                            model.unConnect();
                        }
                    }
                }
                if (otherList != null){
                    for (BleItemViewModel model : otherList){
                        if (device.getAddress().equals(model.bean.getBluetooth())){
                            model.exist = true;
                            model.enable.set(true);
                            model.unConnect();

                        }
                    }
                }


            }

            @Override
            public void end() {
                load.set(false);
            }
        };

        final BtHelper2.ConnectCallback connectCallback = new BtHelper2.ConnectCallback(){

            @Override
            public void start() {
                // start() shows the loading dialog and end() dismisses it, with the result toasts
                // shown in between.
                showDialog();
            }

            @Override
            public void connected() {
                // Only rows with the newly connected address show as connected; all others are
                // reset.
                setConnectedStatu(BtHelper2.getInstance().getConnectedAddress());
                showToast("打印机连接成功");
            }

            @Override
            public void connectFault() {
                showToast("打印机连接失败");
            }

            @Override
            public void disConnected() {
                showToast("打印机断开连接");
                // Passing "" clears the connected state of every row.
                setConnectedStatu("");
            }

            @Override
            public void end() {
                dismissDialog();
            }
        };


        @Override
        public BtHelper2.SearchCallback searchCallback() {
            return searchCallback;
        }

        @Override
        public BtHelper2.ConnectCallback connectCallback() {
            return connectCallback;
        }
    };

    @Subscribe
    public void connectEvent(BleConnectEvent event){

    }


}
