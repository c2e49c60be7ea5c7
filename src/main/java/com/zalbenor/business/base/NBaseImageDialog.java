/*
 * Dialog that shows a drawable resource in a PhotoView and closes on an outside touch or a tap on
 * the close text. The views are looked up during onCreate, which first runs inside show, so the
 * image is applied both in initData and again in every later show.
 */
package com.zalbenor.business.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.listener.NBaseListener;

import uk.co.senab.photoview.PhotoView;

public class NBaseImageDialog extends Dialog implements NBaseListener {

    private PhotoView mPhotoView;
    private TextView tvClose;

    public NBaseImageDialog(Context context) {
        super(context, R.style.Dialog_Balance);
    }

    /**
     * Resource id from setSrc; 0 or a negative value means no image is set.
     */
    private int mRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_template);
        setCanceledOnTouchOutside(true);
        initParam();
        initData();
        initViewObservable();
    }

    @Override
    public void initParam() {
        mPhotoView = findViewById(R.id.photo_view);
        tvClose = findViewById(R.id.tv_close);
    }

    @Override
    public void initData() {
        if (mRes > 0) {
            mPhotoView.setImageResource(mRes);
        }
    }

    @Override
    public void initViewObservable() {
        tvClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Reapplies the image after super.show: onCreate runs only on the first show, so without this
     * a later setSrc would never reach the PhotoView.
     */
    @Override
    public void show() {
        super.show();
        if (mPhotoView != null && mRes > 0) {
            mPhotoView.setImageResource(mRes);
        }
    }

    /**
     * Takes effect at the next show.
     */
    public void setSrc(int res) {
        this.mRes = res;
    }
}
