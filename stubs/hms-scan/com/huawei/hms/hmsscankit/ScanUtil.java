// Stand-in for Huawei HMS Scan Kit (com.huawei.hms.hmsscankit): there is no Huawei scanner here,
// so no scan screen opens and no result comes back.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {

    /** What startScan answers: the scan service is not on this device. */
    public static final int ERROR_NO_SCANNER = -1;

    private ScanUtil() {
    }

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        Log.w("ScanUtil", "no HMS scanner: nothing started for request " + requestCode);
        return ERROR_NO_SCANNER;
    }
}
