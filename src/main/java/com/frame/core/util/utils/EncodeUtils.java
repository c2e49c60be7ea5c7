package com.frame.core.util.utils;

import android.util.Base64;

/**
 * 编解码
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /**
     * The bytes of Base64 text; empty for empty input.
     */
    public static byte[] base64Decode(final String input) {
        if (input == null || input.length() == 0) return new byte[0];
        return Base64.decode(input, Base64.NO_WRAP);
    }
}
