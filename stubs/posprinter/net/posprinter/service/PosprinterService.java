// Stand-in for the Xprinter SDK (net.posprinter): plain stand-in of the printer, no Bluetooth.
// Connecting succeeds for an address in FOUND; every byte array a job sends is kept per address
// in sent(address), where a test reads what was printed.
package net.posprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PosprinterService extends Service {

    /** Addresses of the stand-in printers that are switched on and in reach. */
    public static final Set<String> FOUND = ConcurrentHashMap.newKeySet();
    private static final Map<String, List<byte[]>> SENT = new HashMap<>();

    private final MyBinder mBinder = new MyBinder();

    /** What was sent to the printer at this address, oldest first. */
    public static synchronized List<byte[]> sent(String address) {
        return new ArrayList<>(SENT.getOrDefault(address, Collections.emptyList()));
    }

    private static synchronized void record(String address, List<byte[]> data) {
        List<byte[]> list = SENT.get(address);
        if (list == null) {
            list = new ArrayList<>();
            SENT.put(address, list);
        }
        for (byte[] bytes : data) {
            list.add(bytes.clone());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** One port at a time, as on the real service. Results come on the main thread. */
    public static class MyBinder extends Binder implements IMyBinder {
        private final Handler mMain = new Handler(Looper.getMainLooper());
        private volatile String mAddress;

        @Override
        public void connectBtPort(String bluetoothAddress, UiExecute execute) {
            boolean ok = bluetoothAddress != null && FOUND.contains(bluetoothAddress);
            if (ok) {
                mAddress = bluetoothAddress;
            }
            mMain.post(ok ? execute::onsucess : execute::onfailed);
        }

        @Override
        public void disconnectCurrentPort(UiExecute execute) {
            boolean ok = mAddress != null;
            mAddress = null;
            mMain.post(ok ? execute::onsucess : execute::onfailed);
        }

        /** Fails when no port is open or the printer has gone out of reach. */
        @Override
        public void writeDataByYouself(UiExecute execute, ProcessData processData) {
            String address = mAddress;
            if (address == null || !FOUND.contains(address)) {
                mMain.post(execute::onfailed);
                return;
            }
            List<byte[]> data = processData.processDataBeforeSend();
            if (data == null) {
                mMain.post(execute::onfailed);
                return;
            }
            record(address, data);
            mMain.post(execute::onsucess);
        }
    }
}
