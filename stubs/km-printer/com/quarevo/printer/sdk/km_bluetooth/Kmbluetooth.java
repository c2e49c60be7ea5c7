// Stand-in for the KM printer SDK's classic Bluetooth link (com.quarevo.printer.sdk.km_bluetooth):
// plain stand-in of the printer, no Bluetooth. Discovery finds the addresses in FOUND, connecting
// succeeds for them, and each byte array written is kept per address in sent(address).
package com.quarevo.printer.sdk.km_bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Kmbluetooth {

    /** Addresses of the stand-in printers that are switched on and in reach. */
    public static final Set<String> FOUND = ConcurrentHashMap.newKeySet();
    private static final Kmbluetooth INSTANCE = new Kmbluetooth();
    private final Map<String, List<byte[]>> mSent = new HashMap<>();
    private String mConnected;
    private boolean mDiscovering;

    private Kmbluetooth() {
    }

    public static Kmbluetooth getInstance() {
        return INSTANCE;
    }

    /** What was sent to the printer at this address, oldest first. */
    public static List<byte[]> sent(String address) {
        synchronized (INSTANCE) {
            return new ArrayList<>(INSTANCE.mSent.getOrDefault(address, Collections.emptyList()));
        }
    }

    public void openBluetoothAdapter() {
    }

    /** The device screen's form: the context would be used to ask to turn Bluetooth on. */
    public void openBluetoothAdapter(android.content.Context context) {
        openBluetoothAdapter();
    }

    /** Drops the connection. */
    public synchronized void closeBluetoothAdapter() {
        mConnected = null;
    }

    public void startBluetoothDevicesDiscovery(KmbluetoothListener listener) {
        synchronized (this) {
            mDiscovering = true;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (String address : new ArrayList<>(FOUND)) {
            synchronized (this) {
                if (!mDiscovering) {
                    break;
                }
            }
            listener.findDevice(adapter.getRemoteDevice(address));
        }
        synchronized (this) {
            mDiscovering = false;
        }
        listener.discoveryFinished("discovery finished");
    }

    public synchronized void stopBluetoothDevicesDiscovery() {
        mDiscovering = false;
    }

    public void getConnectDevice(String address, KmbluetoothListener listener) {
        boolean ok;
        synchronized (this) {
            ok = address != null && FOUND.contains(address);
            if (ok) {
                mConnected = address;
            }
        }
        if (ok) {
            listener.connectSuccess();
        } else {
            listener.connectFailed("device not found: " + address);
        }
    }

    public void writeData(byte[] data, KmbluetoothListener listener) {
        boolean ok;
        synchronized (this) {
            ok = mConnected != null && FOUND.contains(mConnected);
            if (ok) {
                List<byte[]> list = mSent.get(mConnected);
                if (list == null) {
                    list = new ArrayList<>();
                    mSent.put(mConnected, list);
                }
                list.add(data.clone());
            }
        }
        if (ok) {
            listener.writeSuccess();
        } else {
            listener.writeFail("not connected");
        }
    }

    public interface KmbluetoothListener {
        void findDevice(BluetoothDevice bluetoothDevice);

        void discoveryFinished(String result);

        void connectFailed(String result);

        void connectSuccess();

        void writeSuccess();

        void writeFail(String res);
    }
}
