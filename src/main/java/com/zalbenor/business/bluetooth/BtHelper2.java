/*
 * Runs one shared Bluetooth session for label and receipt printers: it binds the printer service,
 * scans for devices, opens a connection through a connecter chosen by machine type and then
 * exposes a matching PrintHelper. Scanning runs in two timed phases driven by a main-looper
 * Handler, a BLE scan first and then classic discovery, whose results reach listeners through the
 * registered broadcast receiver. Connection results come back through mListener, which fills
 * mMachineBean and mPrintHelper, and isConnected() depends on both being set. Every event fans out
 * to the registered Callback list, whose search and connect sub-callbacks may be null and are then
 * skipped.
 */
package com.zalbenor.business.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.frame.aop.annotation.AsyncMethod;
import com.frame.aop.annotation.SafeMethod;
import com.frame.core.util.utils.LogUtils;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.bluetooth.connecter.HYConnecter;
import com.zalbenor.business.bluetooth.connecter.KMConnecter;
import com.zalbenor.business.bluetooth.connecter.XYConnecter;
import com.zalbenor.business.bluetooth.connecter.ZCConnecter;
import com.zalbenor.business.bluetooth.connecter.base.IConnect;
import com.zalbenor.business.bluetooth.printer.base.PrintHelper;
import com.zalbenor.business.util.ToastMaker;
import com.zalbenor.data.model.MachineBean;

import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.service.PosprinterService;

public class BtHelper2 {

    private static BtHelper2 mHelper = null;

    /**
     * Lazily creates the single instance on the first call; the constructor is private, so every
     * caller shares all the state below.
     */
    public static BtHelper2 getInstance() {
        if (mHelper == null) {
            mHelper = new BtHelper2();
        }
        return mHelper;
    }

    private BtHelper2() {

    }

    /**
     * Listeners are notified in the order they were added; each event loops over this list
     * directly.
     */
    private List<Callback> mCallbacks = new ArrayList<>();

    /**
     * Skips a callback that is already present by equals, so adding it twice does not double its
     * notifications; returns this so calls can be chained.
     */
    public BtHelper2 addCallback(Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        return this;
    }

    public void removeCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    public void removeAllCallback() {
        mCallbacks.clear();
    }

    /**
     * 搜索
     */
    private static final int DEFAULT_SCAN_PERIOD = 1000 * 15;
    /**
     * Posts the scan timers on the main thread; DEFAULT_SCAN_PERIOD of 15000 ms is the length of
     * each scan phase, so a full search lasts about 30 s.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Second timer: fires 15 s after classic discovery starts, stops both scans and tells the
     * search callbacks that the search has ended.
     */
    private final Runnable mTimerTask = () -> {
        stopSearch();
        for (Callback b : mCallbacks) {
            if (b.searchCallback() != null) {
                b.searchCallback().end();
            }
        }
    };

    /**
     * First timer: after the BLE phase it stops that scan, starts classic discovery and schedules
     * mTimerTask for the end of the second phase; found devices from discovery arrive only if
     * registerReceiver has been called.
     */
    private final Runnable mStartOtherScanTask = () -> {
        stopSearch();
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
        mHandler.postDelayed(mTimerTask, DEFAULT_SCAN_PERIOD);
    };

    /**
     * bindservice
     */

    private static IMyBinder binder;

    /**
     * Keeps the service binder in the static field; on connect every callback gets created(), and
     * on disconnect the machine and printer are cleared, so isConnected() turns false before
     * destroyed() is sent.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (IMyBinder) service;
            Log.e("binder", "connected");
            for (Callback b : mCallbacks) {
                b.created();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("disbinder", "disconnected");
            mMachineBean = null;
            mPrintHelper = null;
            for (Callback b : mCallbacks) {
                b.destroyed();
            }
        }
    };

    /**
     * BIND_AUTO_CREATE starts the service if needed, but the binder arrives later in
     * onServiceConnected; until then the XY and KM connecters and printers receive the binder
     * field as it stands, which starts out null.
     */
    public void bindService(Context context) {
        Intent intent = new Intent(context, PosprinterService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Must be given the same conn object that bindService passed.
     */
    public void unBindService(Context context) {
        context.unbindService(conn);
    }

    /**
     * 新扫描服务
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // BLE results without a device are ignored; each found device goes to every non-null
            // search callback, the same path the classic receiver uses.
            final BluetoothDevice device = result.getDevice();
            if (device == null) {
                return;
            }
            LogUtils.i("onScanResult2", device.getAddress());
            for (Callback b : mCallbacks) {
                if (b.searchCallback() != null) {
                    b.searchCallback().found(device);
                }
            }
        }
    };

    /**
     * Starts a fresh search: with a non-empty machine list the BLE scan is limited to those
     * machines' Bluetooth addresses, otherwise it reports every advertising device.
     */
    public void searchBt(List<MachineBean> machineBeans) {
        // enable() is only requested here; the scan below starts right away and does not wait for
        // the adapter to report that it is on.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }
        // Stopping the running scan and removing both pending timers first means a repeated call
        // restarts the 15 s phases instead of leaving an old timer to end the new search early.
        stopSearch();
        mHandler.removeCallbacks(mTimerTask);
        mHandler.removeCallbacks(mStartOtherScanTask);
        for (Callback b : mCallbacks) {
            if (b.searchCallback() != null) {
                b.searchCallback().start();
            }
        }

        try {
            if (machineBeans != null && machineBeans.size() > 0) {
                List<ScanFilter> filters = new ArrayList<>();
                for (MachineBean machineBean : machineBeans) {
                    LogUtils.d(machineBean.getBluetooth());
                    // An address the platform rejects makes build() throw; the catch shows a toast
                    // with the exception message, and no BLE scan starts for the list.
                    ScanFilter scanFilter = new ScanFilter.Builder().setDeviceAddress(machineBean.getBluetooth()).build();
                    filters.add(scanFilter);
                }

                // getBluetoothLeScanner() can return null, for example while the adapter is off;
                // then no BLE phase runs, though the timers still follow.
                if (BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() != null) {
                    BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().startScan(filters,
                            new ScanSettings.Builder().build(),
                            mScanCallback);
                }
            } else {
                if (BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() != null) {
                    BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().startScan(mScanCallback);
                }
            }
        } catch (Exception e) {
            ToastMaker.showShortToast("设备绑定ID：" + e.getMessage() + "，填写错误");
        }

        // Posted even when the scan threw or was skipped, so the classic phase and the final end()
        // still come.
        mHandler.postDelayed(mStartOtherScanTask, DEFAULT_SCAN_PERIOD);
    }

    /**
     * Cancels classic discovery and the BLE scan that used this same mScanCallback instance;
     * exceptions are printed and swallowed, so it can be called when nothing is running.
     */
    public void stopSearch() {
        try {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            if (BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() != null) {
                BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(mScanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 老扫描服务
     */
    private BroadcastReceiver mReceiver;

    /**
     * Reuses an existing receiver object but registers it on every call; only ACTION_FOUND
     * forwards devices, while the started and finished broadcasts do nothing, because mTimerTask
     * signals the end of a search.
     */
    public void registerReceiver(Context context) {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (StringUtils.isEmpty(action)) {
                        return;
                    }
                    switch (action) {
                        case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                            //开始扫描
                            break;
                        case BluetoothDevice.ACTION_FOUND:
                            //找到设备
                            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            if (device != null) {
                                LogUtils.i("1", device.getAddress());
                                for (Callback b : mCallbacks) {
                                    if (b.searchCallback() != null) {
                                        b.searchCallback().found(device);
                                    }
                                }
                            }
                            break;
                        case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                            //扫描结束
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Drops the receiver after unregistering, so the next registerReceiver builds a new one;
     * calling this again without registering does nothing.
     */
    public void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * 连接
     */
    private IConnect mIConnect;

    /**
     * Receives connecter results. A successful open stores the machine, picks the printer by the
     * same type groups as open(), preloads templates and sends connected() then end(); a failure
     * sends connectFault() then end().
     */
    private final IConnect.OpenAndCloseListener mListener = new IConnect.OpenAndCloseListener() {
        @Override
        public void openListener(boolean isConnected, MachineBean machineBean) {
            if (isConnected) {
                mMachineBean = machineBean;
                // machine type -> printer implementation
                switch (mMachineBean.getType()) {
                    case 1:
                    case 7:
                    case 8:
                        mPrintHelper = new XYPrintHelper(mMachineBean, binder);
                        break;
                    case 12:
                        mPrintHelper = new KMPrintHelper(mMachineBean, binder);
                        break;
                    case 2:
                        mPrintHelper = new HYPrintHelper(mMachineBean);
                        break;
                    case 6:
                    case 9:
                    case 10:
                        mPrintHelper = new ZCPrintHelper(mMachineBean);
                        break;
                    default:
                        break;
                }
                // For a type outside the listed groups no printer is created here, and
                // preLoadTemplates skips when mPrintHelper is null.
                preLoadTemplates();

                for (Callback callback : mCallbacks) {
                    if (callback.connectCallback() != null) {
                        callback.connectCallback().connected();
                        callback.connectCallback().end();
                    }
                }
            } else {
                for (Callback b : mCallbacks) {
                    if (b.connectCallback() != null) {
                        b.connectCallback().connectFault();
                        b.connectCallback().end();
                    }
                }
            }
        }

        @Override
        public void closeListener(boolean isDisconnected) {
            // Only a confirmed disconnect clears the state; a false report leaves the machine and
            // printer in place and notifies no one.
            if (isDisconnected) {
                mPrintHelper = null;
                mMachineBean = null;
                for (Callback b : mCallbacks) {
                    if (b.connectCallback() != null) {
                        b.connectCallback().disConnected();
                    }
                }
            }
        }
    };

    /**
     * Sends start() to connect callbacks, stops any search and closes the current connection
     * before building a connecter by type: 1, 7 and 8 use XYConnecter, 12 uses KMConnecter, 2 uses
     * HYConnecter, and 6, 9 and 10 use ZCConnecter.
     */
    @SafeMethod
    public void open(MachineBean machineBean) {
        for (Callback b : mCallbacks) {
            if (b.connectCallback() != null) {
                b.connectCallback().start();
            }
        }

        stopSearch();
        close();

        // machine type -> connecter implementation
        switch (machineBean.getType()) {
            case 1:
            case 7:
            case 8:
                mIConnect = new XYConnecter(machineBean, binder);
                break;
            case 12:
                mIConnect = new KMConnecter(machineBean, binder);
                break;
            case 2:
                mIConnect = new HYConnecter(machineBean);
                break;
            case 6:
            case 9:
            case 10:
                mIConnect = new ZCConnecter(machineBean);
                break;
            default:
                // For other types mIConnect stays null, so no open happens and the callbacks
                // receive start() with no later result.
                mIConnect = null;
                break;
        }
        if (mIConnect != null) {
            mIConnect.open(mListener);
        }
    }

    /**
     * Does nothing unless isConnected(); the state is cleared later by closeListener, when the
     * connecter reports the disconnect.
     */
    @SafeMethod
    public void close() {
        if (isConnected()) {
            if (mIConnect != null) {
                mIConnect.close(mListener);
            }
        }
    }

    /**
     * Unlike close(), clears the machine and printer before asking the connecter, so isConnected()
     * is false at once whatever the connecter reports.
     */
    @SafeMethod
    public void forceClose() {
        if (isConnected()) {
            mMachineBean = null;
            mPrintHelper = null;
            if (mIConnect != null) {
                mIConnect.forceClose(mListener);
            }
        }
    }

    public boolean isBtOpen() {
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    private MachineBean mMachineBean;

    /**
     * Returns an empty string rather than null when nothing is connected.
     */
    public String getConnectedAddress() {
        if (mMachineBean != null) {
            return mMachineBean.getBluetooth();
        }
        return "";
    }

    /**
     * Replaces the stored bean only when its Bluetooth address matches the connected one, so
     * fresher data for the same printer is kept and beans for other devices are ignored.
     */
    public void updateMachine(MachineBean machineBean) {
        if (mMachineBean != null && mMachineBean.getBluetooth().equals(machineBean.getBluetooth())) {
            mMachineBean = machineBean;
        }
    }

    public MachineBean getConnectMachine() {
        return mMachineBean;
    }

    public boolean isConnected() {
        if (mMachineBean != null && mPrintHelper != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打印机
     */
    private PrintHelper mPrintHelper;

    /**
     * Hands the current machine to the printer helper before returning it; expects a printer to be
     * set, as isConnected() reports.
     */
    @SafeMethod
    public PrintHelper getPrinter() {
        return mPrintHelper.setMachine(mMachineBean);
    }

    /**
     * Ends a search from outside: stops scanning, sends end() to the search callbacks and cancels
     * both phase timers, so neither fires later.
     */
    public void resetDefault() {
        stopSearch();
        for (Callback b : mCallbacks) {
            if (b.searchCallback() != null) {
                b.searchCallback().end();
            }
        }
        mHandler.removeCallbacks(mTimerTask);
        mHandler.removeCallbacks(mStartOtherScanTask);
    }

    @AsyncMethod
    private void preLoadTemplates() {
        if (mPrintHelper != null) {
            mPrintHelper.preLoadTemplates();
        }
    }

    /**
     * Listener for service, search and connect events; searchCallback() and connectCallback() are
     * read on each event and may return null to opt out.
     */
    public interface Callback {

        void created();

        void destroyed();

        SearchCallback searchCallback();

        ConnectCallback connectCallback();
    }

    public interface SearchCallback {
        void start();

        void found(BluetoothDevice device);

        void end();
    }

    public interface ConnectCallback {
        void start();

        void connected();

        void connectFault();

        void disConnected();

        void end();
    }

    /**
     * Supplies empty created() and destroyed(), so a listener only needs to provide its search and
     * connect callbacks.
     */
    public abstract static class FoundAndConnectCallback implements Callback {
        @Override
        public void created() {

        }

        @Override
        public void destroyed() {

        }
    }

}
