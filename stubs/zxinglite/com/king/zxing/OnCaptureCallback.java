// Stand-in for ZXingLite 1.x (com.king.zxing): hears each decoded code.
package com.king.zxing;

public interface OnCaptureCallback {

    /**
     * @return true when the caller has dealt with the result; false lets CaptureHelper do its
     * default (outside continuous scan: finish the activity with the text as SCAN_RESULT)
     */
    boolean onResultCallback(String result);
}
