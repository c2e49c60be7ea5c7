/*
 * Scan screen built on MipcaActivityCapture: it supplies the layout, a toolbar whose back arrow
 * closes the screen, a fixed title and a status-bar spacer sized to the real status bar. initData,
 * initPageViewListener and handleResult are empty, so scan results are not used here.
 */
package com.zalbenor.business.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.camera.zxing.activity.MipcaActivityCapture;
import com.jaeger.library.StatusBarUtil;

public class ScanActivity extends MipcaActivityCapture {

    @Override
    public void initData() {

    }

    @Override
    protected int initPageLayoutID(Bundle savedInstanceState) {
        return R.layout.activity_scan;
    }

    @Override
    public void initPageView() {
        setTitle("");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("条码/二维码扫描");
        // Sizing the placeholder view to the status bar height leaves room for the status bar,
        // which the next line makes transparent.
        findViewById(R.id.status_bar).getLayoutParams().height = PixelUtil.getStatusHeight(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    public void initPageViewListener() {

    }

    @Override
    public void handleResult(String result, Bitmap barcode) {

    }
}
