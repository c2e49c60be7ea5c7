// Stand-in for the KM printer SDK's BLE link (com.quarevo.printer.sdk.km_blebluetooth): plain
// stand-in, no Bluetooth. Discovery finds the addresses in FOUND.
package com.quarevo.printer.sdk.km_blebluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class KmBlebluetooth {

    /** Addresses of the stand-in BLE printers that are switched on and in reach. */
    public static final Set<String> FOUND = ConcurrentHashMap.newKeySet();
    private static final KmBlebluetooth INSTANCE = new KmBlebluetooth();
    private volatile boolean mDiscovering;

    private KmBlebluetooth() {
    }

    public static KmBlebluetooth getInstance() {
        return INSTANCE;
    }

    public void openBluetoothAdapter() {
    }

    /** The device screen's form: the context would be used to ask to turn Bluetooth on. */
    public void openBluetoothAdapter(android.content.Context context) {
        openBluetoothAdapter();
    }

    public void startBluetoothDevicesDiscovery(KmBlebluetoothListener listener) {
        mDiscovering = true;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (String address : new ArrayList<>(FOUND)) {
            if (!mDiscovering) {
                break;
            }
            listener.findDevice(adapter.getRemoteDevice(address));
        }
        mDiscovering = false;
        listener.discoveryFinished("discovery finished");
    }

    public void stopBluetoothDevicesDiscovery() {
        mDiscovering = false;
    }

    public interface KmBlebluetoothListener {
        void findDevice(BluetoothDevice bluetoothDevice);

        void discoveryFinished(String result);
    }
}
