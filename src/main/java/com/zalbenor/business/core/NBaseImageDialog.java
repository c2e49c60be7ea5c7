/*
 * Dialog that shows one image resource in a PhotoView with a close button. The resource comes from
 * setSrc and is applied both when the dialog is first created and on every show, so a source set
 * between two shows appears on the next one.
 */
package com.zalbenor.business.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbenor.business.R;
import com.zalbenor.business.listener.OnBaseListener;

import uk.co.senab.photoview.PhotoView;

public class NBaseImageDialog extends Dialog implements OnBaseListener {

    private PhotoView mPhotoView;
    private TextView tvClose;

    private int mRes;

    public NBaseImageDialog(Context context) {
        super(context, R.style.Dialog_Balance);
    }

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
        // 0, the field's default, means no image has been set, so the view is left empty; resource
        // ids are positive.
        if (mRes > 0) {
            mPhotoView.setImageResource(mRes);
        }
    }

    @Override
    public void initViewObservable() {
        tvClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // mPhotoView is null until the first onCreate; after that, each show reloads mRes.
        if (mPhotoView != null && mRes > 0) {
            mPhotoView.setImageResource(mRes);
        }
    }

    public void setSrc(int res) {
        mRes = res;
    }

}
