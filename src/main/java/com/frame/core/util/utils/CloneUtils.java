/*
 * Makes a deep copy of a serializable object graph by writing it into an in-memory byte array with
 * Java serialization and reading a new object back from those bytes. deepClone passes the result
 * of serializable2Bytes straight to bytes2Object, so every object reachable from the argument must
 * be serializable. A null argument gives null at each stage.
 */
package com.frame.core.util.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象的打包及拷贝
 */
public class CloneUtils {

    /**
     * 深克隆
     */
    @SuppressWarnings("unchecked")
    public static <T> T deepClone(Serializable s) {
        if (s == null)
            return null;
        // The cast to T is unchecked, so a caller asking for the wrong type gets a
        // ClassCastException where the result is used, not here.
        return (T) bytes2Object(serializable2Bytes(s));
    }

    /**
     * serializable to Bytes
     *
     * @param obj obj
     * @return Bytes
     */

    private static byte[] serializable2Bytes(Serializable obj) {
        if (obj == null)
            return null;
        ObjectOutputStream out = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(baos);
            out.writeObject(obj);
            return baos.toByteArray();
        } catch (Exception e) {
            // A write failure, such as a reachable field that is not serializable, is rethrown
            // with its cause, so deepClone throws instead of returning null.
            throw new IllegalStateException("serialize failed", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * bytes to Object
     *
     * @param bytes bytes
     * @return Object
     */
    private static Object bytes2Object(byte[] bytes) {
        if (bytes == null)
            return null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object obj = in.readObject();
            return obj;
        } catch (Exception e) {
            // A read failure is only printed and the method falls through to return null, so
            // deepClone returns null for a failed read.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
