// Stand-in for the Feasycom BLE SDK (com.feasycom.controler): the link to a BLE barcode scanner.
package com.feasycom.controler;

import android.bluetooth.BluetoothDevice;

public interface FscBleCentralApi {

    void initialize();

    boolean isConnected();

    boolean connect(String address);

    void disconnect();

    /** The connected scanner, null when none. */
    BluetoothDevice e();

    void setCallbacks(FscBeaconCallbacksImp callbacks);
}
