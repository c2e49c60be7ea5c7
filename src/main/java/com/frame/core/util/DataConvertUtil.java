package com.frame.core.util;

/**
 * Byte conversions of the paired order-taking machine's frames.
 */
public class DataConvertUtil {

    /**
     * The byte read as unsigned: -1 (0xFF) gives 255.
     */
    public static short getUint8(short value) {
        return (short) (value & 0xff);
    }

    /**
     * Rotates the 8 bits of value right by n: 0x1B by 4 gives 0xB1.
     */
    public static int rotateRight(byte value, int n) {
        int v = value & 0xff;
        n &= 7;
        return ((v >>> n) | (v << (8 - n))) & 0xff;
    }

    /**
     * Rotates the 8 bits of value left by n: 0x81 by 1 gives 0x03.
     */
    public static int rotateLeft(byte value, int n) {
        int v = value & 0xff;
        n &= 7;
        return ((v << n) | (v >>> (8 - n))) & 0xff;
    }
}
