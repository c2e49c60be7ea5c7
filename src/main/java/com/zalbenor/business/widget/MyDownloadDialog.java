/*
 * Progress dialog for downloads with a bar and a percentage label, both updated through
 * setProgressValue. The layout is bound in onCreate and taps outside do not dismiss it. Its size
 * and placement come from the getWindow override, which sets three-quarters of the screen width,
 * content height and centred gravity whenever it is called.
 */
package com.zalbenor.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.frame.core.util.PixelUtil;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogMyDownloadBinding;

import java.text.MessageFormat;

/**
 * 下载进度弹窗
 */
public class MyDownloadDialog extends Dialog {

    private DialogMyDownloadBinding mBinding;

    public MyDownloadDialog(Context context) {
        super(context, R.style.Dialog_Balance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created only here, so setProgressValue must not run before the dialog has
        // been created, for example by show().
        View rooView = View.inflate(getContext() , R.layout.dialog_my_download,null);
        mBinding = DataBindingUtil.bind(rooView);
        setContentView(rooView);

        this.setCanceledOnTouchOutside(false);
        // Called only for the override's side effect of applying size and gravity.
        getWindow();
    }

    public void setProgressValue(int value) {
            mBinding.progressBar.setProgress(value);
            // MessageFormat adds the percent sign after the number, e.g. 45 becomes "45%".
            mBinding.tvProgressText.setText(MessageFormat.format("{0}%",value));
    }

    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        if (null != window) {
            // The width divides before it multiplies, so a 1080-pixel screen gives 1080/4*3 = 810,
            // and any remainder from the division by 4 is dropped.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //设置Dialog占屏幕宽度比例
            layoutParams.width = (PixelUtil.getScreenW()/4*3);
            //高度自适应内容
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        return window;
    }
}
