package com.zalbenor.business.bluetooth.butils;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.frame.core.util.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The serial link to the paired order-taking machine: its state, its IO, and a queue that runs the
 * machine's tasks one after another. Nothing in the app opens the link; IO reports each write to the
 * handler (message 3).
 */
public class BluetoothService {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 3;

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
