// Stand-in for the Feasycom BLE SDK (com.feasycom.controler): plain stand-in of a BLE barcode
// scanner, no Bluetooth. connect succeeds for an address in FOUND; receive(code) is the scanner
// reading a code, which reaches the callbacks as a packet.
package com.feasycom.controler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FscBleCentralApiImp implements FscBleCentralApi {

    /** Addresses of the stand-in scanners that are switched on and in reach. */
    public static final Set<String> FOUND = ConcurrentHashMap.newKeySet();
    private static FscBleCentralApiImp sInstance;

    private BluetoothDevice mDevice;
    private FscBeaconCallbacksImp mCallbacks;

    private FscBleCentralApiImp() {
    }

    public static synchronized FscBleCentralApiImp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FscBleCentralApiImp();
        }
        return sInstance;
    }

    @Override
    public void initialize() {
    }

    @Override
    public synchronized boolean isConnected() {
        return mDevice != null;
    }

    @Override
    public synchronized boolean connect(String address) {
        if (address == null || !FOUND.contains(address)) {
            return false;
        }
        mDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        return true;
    }

    /** The callbacks hear the scanner go when one was connected. */
    @Override
    public void disconnect() {
        BluetoothDevice device;
        FscBeaconCallbacksImp callbacks;
        synchronized (this) {
            device = mDevice;
            callbacks = mCallbacks;
            mDevice = null;
        }
        if (device != null && callbacks != null) {
            callbacks.blePeripheralDisonnected(null, device);
        }
    }

    @Override
    public synchronized BluetoothDevice e() {
        return mDevice;
    }

    @Override
    public synchronized void setCallbacks(FscBeaconCallbacksImp callbacks) {
        mCallbacks = callbacks;
    }

    /** The connected scanner reads a code: it arrives as a packet, as on the device's thread. */
    public void receive(String code) {
        BluetoothDevice device;
        FscBeaconCallbacksImp callbacks;
        synchronized (this) {
            device = mDevice;
            callbacks = mCallbacks;
        }
        if (device == null || callbacks == null) {
            return;
        }
        byte[] raw = (code + "\r\n").getBytes(StandardCharsets.UTF_8);
        StringBuilder hex = new StringBuilder();
        for (byte b : raw) {
            hex.append(String.format("%02X", b));
        }
        callbacks.packetReceived(null, device, null, null, new String(raw, StandardCharsets.UTF_8),
                hex.toString(), raw, null);
    }
}
