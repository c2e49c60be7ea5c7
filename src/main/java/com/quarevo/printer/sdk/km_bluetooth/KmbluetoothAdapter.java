/*
 * Gives empty implementations of the Kmbluetooth.KmbluetoothListener callbacks, so a subclass
 * overrides only the events it needs; readByte is another empty hook, declared without @Override.
 */
package com.quarevo.printer.sdk.km_bluetooth;

import android.bluetooth.BluetoothDevice;

public class KmbluetoothAdapter implements Kmbluetooth.KmbluetoothListener {
    @Override
    public void findDevice(BluetoothDevice bluetoothDevice) {

    }

    @Override
    public void discoveryFinished(String result) {

    }

    @Override
    public void connectFailed(String result) {

    }

    @Override
    public void connectSuccess() {

    }

    @Override
    public void writeSuccess() {

    }

    @Override
    public void writeFail(String res) {

    }

    public void readByte(byte[] bytes){

    }
}
