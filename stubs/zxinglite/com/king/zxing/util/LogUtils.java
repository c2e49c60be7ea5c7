// Stand-in for ZXingLite 1.x (com.king.zxing): the library's log.
package com.king.zxing.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void i(String msg) {
        Log.i("ZXingLite", msg);
    }
}
