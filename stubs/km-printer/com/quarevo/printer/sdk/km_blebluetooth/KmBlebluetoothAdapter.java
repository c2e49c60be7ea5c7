// Stand-in for the KM printer SDK's BLE link (com.quarevo.printer.sdk.km_blebluetooth): a listener
// whose callbacks do nothing unless overridden.
package com.quarevo.printer.sdk.km_blebluetooth;

import android.bluetooth.BluetoothDevice;

public class KmBlebluetoothAdapter implements KmBlebluetooth.KmBlebluetoothListener {

    @Override
    public void findDevice(BluetoothDevice bluetoothDevice) {
    }

    @Override
    public void discoveryFinished(String result) {
    }
}
