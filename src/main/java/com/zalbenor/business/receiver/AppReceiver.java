/*
 * Reacts to system broadcasts by driving the shared BtHelper instance: when the Bluetooth adapter
 * turns off it closes all connections, when it turns on it reconnects automatically, and when a
 * device link drops it closes that device by address. ACL-connected and Wi-Fi signal broadcasts
 * are accepted but ignored.
 */
package com.zalbenor.business.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.bluetooth.BtHelper;

public class AppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.dTag("AppReceiver=>", intent.getAction());
        // A null action cannot be switched on, since a switch on a null String throws
        // NullPointerException.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case BluetoothAdapter.ACTION_STATE_CHANGED: // 蓝牙开关状态
                // Defaults to 0, which matches neither STATE_OFF nor STATE_ON, so a missing extra
                // does nothing.
                int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (bluetoothState) {
                    case BluetoothAdapter.STATE_OFF:
                        BtHelper.getInstance().forceCloseAll();
                        break;
                    case BluetoothAdapter.STATE_ON:
                        BtHelper.getInstance().autoConnect();
                        break;
                }
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                BluetoothDevice bluetoothDeviceClose = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String address = "";
                if (bluetoothDeviceClose != null) address = bluetoothDeviceClose.getAddress();
                BtHelper.getInstance().forceClose(address);
                break;
            case WifiManager.RSSI_CHANGED_ACTION:
                break;
        }
    }
}
