package com.zalbenor.business.bluetooth.butils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.frame.core.util.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The serial (SPP) link to the paired order-taking machine: one connection, a read thread that
 * hands each read to the handler, and a queue that runs the machine's tasks one after another.
 * Handler messages: 1 state in arg1, 2 bytes read, 3 bytes written (sent by IO), 4 IO ready.
 */
public class BluetoothService {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * The machine's answer to the command sent last: 1 done, -1 fault, -2 no answer in time, 0
     * waiting.
     */
    public static volatile int respStatus = 0;
    /** Whether the machine accepted the machine tag sent last. */
    public static volatile boolean checkTag = false;

    private final Handler handler;
    private final ExecutorService tasks = Executors.newSingleThreadExecutor();
    private volatile int state = STATE_NONE;
    private volatile boolean keepRead = true;
    private BluetoothSocket socket;
    private IO io = new IO();

    public BluetoothService(Handler handler) {
        this.handler = handler;
    }

    public int getState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        if (handler != null) {
            handler.obtainMessage(1, newState, -1).sendToTarget();
        }
    }

    public synchronized IO getIO() {
        return io;
    }

    /** Runs task after the tasks queued before it. */
    public void addTask(Runnable task) {
        tasks.execute(task);
    }

    /**
     * While false the read thread leaves the machine's bytes to whoever reads the IO itself (the
     * firmware transfer).
     */
    public void keepReadStatus(boolean keep) {
        keepRead = keep;
    }

    /** Connects to the machine at address, dropping any earlier connection. */
    public synchronized void connect(String address) {
        closeSocket();
        setState(STATE_CONNECTING);
        new Thread(() -> connectAndRead(address), "machine-read").start();
    }

    private void connectAndRead(String address) {
        BluetoothSocket s = null;
        try {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            InputStream in = s.getInputStream();
            synchronized (this) {
                socket = s;
                io = new IO(in, s.getOutputStream(), handler);
            }
            setState(STATE_CONNECTED);
            if (handler != null) {
                handler.obtainMessage(4).sendToTarget();
            }
            byte[] buffer = new byte[1024];
            while (state == STATE_CONNECTED && socket == s) {
                if (!keepRead || in.available() <= 0) {
                    Thread.sleep(20);
                    continue;
                }
                int n = in.read(buffer);
                if (n < 0) {
                    break;
                }
                if (handler != null) {
                    handler.obtainMessage(2, Arrays.copyOf(buffer, n)).sendToTarget();
                }
            }
        } catch (IOException | RuntimeException | InterruptedException e) {
            LogUtils.d("machine link", address, e.getMessage());
        }
        synchronized (this) {
            if (s == null || socket == s) {
                closeSocket();
                setState(STATE_NONE);
            }
        }
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtils.d("machine link", e.getMessage());
            }
        }
        socket = null;
        io = new IO();
    }

    /** Ends the connection and the task queue; a waiting task sees the state leave 3. */
    public synchronized void stop() {
        closeSocket();
        state = STATE_NONE;
        tasks.shutdownNow();
    }
}
