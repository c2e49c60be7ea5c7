/*
 * Declares two static native byte-array methods backed by the jnidemo library, which is loaded
 * when the class initialises.
 */
package com.quarevo.printer.sdk.utils;

public class JNITools {

    static {
        System.loadLibrary("jnidemo");
    }

    /**
     * 压缩
     */
    public static native byte[] lzo_compress(byte[] data);

    /**
     * 解压缩
     */
    public static native byte[] lzo_decompress(byte[] dataByte);

}
