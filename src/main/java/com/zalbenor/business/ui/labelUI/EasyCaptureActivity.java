/*
 * A barcode scanning screen built on the library's capture activity, with its own layout, a
 * toolbar whose navigation button closes it, and a beep plus vibration on a hit. The decoded
 * string goes back to the caller under the SCAN key with result code 1000, and the screen then
 * closes.
 */
package com.zalbenor.business.ui.labelUI;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.frame.core.util.utils.StatusBarUtil;
import com.zalbenor.business.R;
import com.king.zxing.CaptureActivity;

public class EasyCaptureActivity extends CaptureActivity {

    public static final String SCAN = "scan_result";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        getCaptureHelper().playBeep(true).vibrate(true);
    }

    @Override
    public boolean onResultCallback(String result) {
        Intent intent = new Intent();
        intent.putExtra(SCAN, result);
        // LabelMakeActivity.onActivityResult checks for result code 1000, not RESULT_OK, so the
        // two values must change together.
        setResult(1000, intent);
        finish();
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture_easy;
    }
}
