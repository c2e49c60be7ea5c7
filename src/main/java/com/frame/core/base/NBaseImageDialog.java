/*
 * Shows one image in a zoomable PhotoView inside a dialog that closes from a close label or a tap
 * outside. setSrc stores either a drawable resource id or a URL string, which Glide fetches. The
 * stored source is applied when the views are created and again on each show.
 */
package com.frame.core.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.frame.core.R;
import com.frame.core.listener.OnBaseListener;
import com.frame.core.util.utils.StringUtils;

import uk.co.senab.photoview.PhotoView;

public class NBaseImageDialog extends Dialog implements OnBaseListener {
    private PhotoView mPhotoView;
    private TextView tvClose;
    /**
     * Drawable resource id; 0 means unset, and any value above 0 is used instead of mStr.
     */
    private int mRes;
    private String mStr;


    public NBaseImageDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Balance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_basice_image);
        setCanceledOnTouchOutside(true);
        // Views are looked up first because initData and initViewObservable both use mPhotoView
        // and tvClose.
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
        } else if (!StringUtils.isEmpty(mStr)) {
            downloadDrawable(mStr);
        }
    }

    @Override
    public void initViewObservable() {
        tvClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // mPhotoView stays null until onCreate has run, so before then initData applies the source
        // instead.
        if (mPhotoView != null) {
            if (mRes > 0) {
                mPhotoView.setImageResource(mRes);
            } else if (!StringUtils.isEmpty(mStr)) {
                downloadDrawable(mStr);
            }
        }

    }

    /**
     * Clears both sources first, so each call replaces the last. An Integer becomes a resource id
     * and a String a URL; null or any other type leaves nothing to show.
     */
    public void setSrc(Object obj) {
        mRes = 0;
        mStr = "";
        if (obj instanceof Integer) {
            mRes = (int) obj;
        } else if (obj instanceof String) {
            mStr = (String) obj;
        }
    }


    private void downloadDrawable(String url) {
        // The CustomTarget has no size given, so Glide delivers the drawable at its original size
        // straight to the PhotoView.
        Glide.with(getContext()).asDrawable().load(url).into(new CustomTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mPhotoView.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

}
