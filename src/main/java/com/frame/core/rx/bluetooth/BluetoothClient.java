/*
 * Declares a Bluetooth client whose search, connect, notify and write calls return RxJava
 * Observables; devices are addressed by a mac string and characteristics by service and
 * characteristic UUIDs.
 */
package com.frame.core.rx.bluetooth;

import com.frame.core.rx.bluetooth.bean.BLEDevice;
import com.frame.core.rx.bluetooth.callback.BaseResultCallback;

import io.reactivex.Observable;

import java.util.UUID;

public interface BluetoothClient {

    void openBluetooth();

    void closeBluetooth();

    public Observable<BLEDevice> search(int seconds, boolean filterByUUID);

    void stopSearch();

    public Observable<String> connect(String macs);

    public void disconnect(String macs);

    /**
     * Notification payloads arrive as byte arrays through the callback, apart from the returned
     * Observable of strings.
     */
    public Observable<String> registerNotify(String macs, UUID serviceUUID, UUID characterUUID, BaseResultCallback<byte[]> resultCallback);

    public Observable<String> unRegisterNotify(String macs, UUID serviceUUID, UUID characterUUID);

    public Observable<String> write(String macs, UUID serviceUUID, UUID characterUUID, byte[] value);

    public void clean(String macs);

    public void cleanAll();

}
