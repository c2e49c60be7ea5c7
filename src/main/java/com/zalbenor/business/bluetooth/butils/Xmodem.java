package com.zalbenor.business.bluetooth.butils;

import com.frame.core.util.utils.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * XMODEM-CRC sender of a firmware file to the paired order-taking machine: once the machine asks
 * with 'C', the file goes in 128-byte blocks (SOH, block number, its complement, data padded with
 * 0x1A, CRC-16/XMODEM high byte first), each resent on NAK, then EOT.
 */
public class Xmodem {
    private static final byte SOH = 0x01;
    private static final byte EOT = 0x04;
    private static final int ACK = 0x06;
    private static final int NAK = 0x15;
    private static final int CAN = 0x18;
    private static final int C = 'C';
    private static final byte PAD = 0x1A;
    private static final int BLOCK = 128;
    private static final int RETRIES = 10;

    private IO io = new IO();

    public void setIO(IO io) {
        this.io = io;
    }

    /**
     * Sends fileName once the machine has asked with 'C' (within 60 s). True when the machine
     * acknowledged every block and the end.
     */
    public boolean sendAfterC(String fileName) {
        if (!waitFor(C, 60000)) {
            LogUtils.d("xmodem", "no C");
            return false;
        }
        try (InputStream in = new FileInputStream(fileName)) {
            byte[] data = new byte[BLOCK];
            int blockNumber = 1;
            int read;
            while ((read = readBlock(in, data)) > 0) {
                for (int i = read; i < BLOCK; i++) {
                    data[i] = PAD;
                }
                if (!sendBlock(blockNumber, data)) {
                    return false;
                }
                blockNumber = (blockNumber + 1) & 0xff;
            }
        } catch (IOException e) {
            LogUtils.d("xmodem", e.getMessage());
            io.Write((byte) CAN);
            return false;
        }
        for (int i = 0; i < RETRIES; i++) {
            io.Write(EOT);
            if (io.Read(10000) == ACK) {
                return true;
            }
        }
        return false;
    }

    private boolean sendBlock(int blockNumber, byte[] data) {
        byte[] frame = new byte[BLOCK + 5];
        frame[0] = SOH;
        frame[1] = (byte) blockNumber;
        frame[2] = (byte) (255 - blockNumber);
        System.arraycopy(data, 0, frame, 3, BLOCK);
        int crc = crc16(data);
        frame[BLOCK + 3] = (byte) (crc >> 8);
        frame[BLOCK + 4] = (byte) crc;
        for (int i = 0; i < RETRIES; i++) {
            io.Write(frame);
            int answer = io.Read(10000);
            if (answer == ACK) {
                return true;
            }
            if (answer == CAN) {
                return false;
            }
        }
        io.Write((byte) CAN);
        return false;
    }

    private boolean waitFor(int expected, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            int value = io.Read(end - System.currentTimeMillis());
            if (value == expected) {
                return true;
            }
            if (value < 0) {
                return false;
            }
        }
        return false;
    }

    /** Fills data from in; the count read, 0 at the end of the file. */
    private static int readBlock(InputStream in, byte[] data) throws IOException {
        int total = 0;
        while (total < data.length) {
            int n = in.read(data, total, data.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    /** CRC-16/XMODEM: polynomial 0x1021, start 0, no reflection. */
    static int crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }
}
