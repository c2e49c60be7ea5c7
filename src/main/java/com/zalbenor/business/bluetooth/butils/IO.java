package com.zalbenor.business.bluetooth.butils;

import android.os.Handler;
import android.os.SystemClock;

import com.frame.core.util.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The byte streams of one connection to the paired order-taking machine. Each write goes to the
 * handler as message 3 (bytes written). Without a connection (new IO()) nothing is written and
 * nothing is read.
 */
public class IO {
    private final InputStream in;
    private final OutputStream out;
    private final Handler handler;

    public IO() {
        this(null, null, null);
    }

    public IO(InputStream in, OutputStream out, Handler handler) {
        this.in = in;
        this.out = out;
        this.handler = handler;
    }

    public void Write(byte value) {
        Write(new byte[]{value});
    }

    public synchronized void Write(byte[] data) {
        if (out == null) {
            return;
        }
        try {
            out.write(data);
            out.flush();
            if (handler != null) {
                handler.obtainMessage(3, data).sendToTarget();
            }
        } catch (IOException e) {
            LogUtils.d("io write", e.getMessage());
        }
    }

    /**
     * The next byte (0 to 255), or -1 when none comes within timeoutMillis or there is no
     * connection.
     */
    public int Read(long timeoutMillis) {
        if (in == null) {
            return -1;
        }
        long end = SystemClock.uptimeMillis() + timeoutMillis;
        try {
            while (in.available() <= 0) {
                if (SystemClock.uptimeMillis() >= end) {
                    return -1;
                }
                Thread.sleep(5);
            }
            return in.read();
        } catch (IOException e) {
            LogUtils.d("io read", e.getMessage());
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
