/*
 * Shows a dialog whose container the caller fills through CallBack.onBeanToView. On confirm it
 * renders that container into a full bitmap and a quality-30 compressed copy, passes both to
 * CallBack.onShareImage, then closes. onCreate must call setContentView before initParam, because
 * the container lookup and the fill callback need the inflated layout.
 */
package com.zalbenor.business.ui.shareUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.ImageUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.listener.OnBaseListener;

public class ShareMergeDialog extends Dialog implements OnBaseListener {

    private LinearLayout llDl;
    private CallBack mCallBack;

    public interface CallBack {
        void onBeanToView(LinearLayout llDl);

        void onShareImage(Bitmap bitmap, Bitmap bitmapThumb);
    }

    /**
     * The callback is used without a null check in initParam and on confirm, so it must be
     * non-null.
     */
    public ShareMergeDialog(@NonNull Context context, CallBack callBack) {
        super(context, R.style.Dialog_Balance);
        this.mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_merge);
        initParam();
        initData();
        initViewObservable();
        // Called only for its side effect: the overridden getWindow sizes the window once the
        // content is set.
        getWindow();
    }

    @Override
    public void initParam() {
        llDl = findViewById(R.id.ll_dl);
        mCallBack.onBeanToView(llDl);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
        findViewById(R.id.tv_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            Bitmap bitmapBig = ImageUtils.view2Bitmap(llDl);
            // If rendering or compression fails, the click just returns, so the dialog stays open
            // and no callback runs.
            if (bitmapBig == null) {
                return;
            }

            Bitmap bitmapSmall = null;
            try {
                bitmapSmall = ImageUtils.compressByQuality(bitmapBig, 30);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmapSmall == null) {
                return;
            }

            mCallBack.onShareImage(bitmapBig, bitmapSmall);
            dismiss();
        });
    }

    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Each call resizes the window again. The height uses integer division, so a screen
            // height of 1920 gives 1920 / 5 * 3 = 1152.
            lp.width = PixelUtil.getScreenW() - 100;
            lp.height = PixelUtil.getScreenH() / 5 * 3;
            window.setAttributes(lp);
        }
        return window;
    }
}
