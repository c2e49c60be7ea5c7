// Stand-in for the Feasycom BLE SDK (com.feasycom.controler): what the app hears from the scanner;
// each callback does nothing unless overridden.
package com.feasycom.controler;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

public class FscBeaconCallbacksImp {

    public void blePeripheralDisonnected(BluetoothGatt gatt, BluetoothDevice device) {
    }

    public void packetReceived(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattService service,
                               BluetoothGattCharacteristic characteristic, String strValue, String strHexValue,
                               byte[] rawValue, String strUUID) {
    }
}
