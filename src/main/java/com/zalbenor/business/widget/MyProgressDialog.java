/*
 * Dialog that shows printing or upload progress with a bar and a "done/total" counter.
 * showPrintErrorInfo switches it to an error look with an error area, and the noBtn click calls
 * OnSubmitListener.onPrintContinue. showUploadInfo reveals a cancel control that raises
 * UploadService.cancelUploadOrder and closes the dialog. Size and placement are applied by the
 * getWindow override each time it is called.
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

import com.frame.core.listener.OnBaseListener;
import com.frame.core.util.PixelUtil;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.databinding.DialogMyProgressBinding;
import com.zalbenor.business.service.UploadService;

/**
 * 打印/上传进度弹窗
 */
public class MyProgressDialog extends Dialog implements OnBaseListener {

    private DialogMyProgressBinding mBinding;
    /**
     * Optional; while it is null, a noBtn tap does nothing.
     */
    private OnSubmitListener listener;
    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public MyProgressDialog(Context context) {
        super(context, R.style.Dialog_Balance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rooView = View.inflate(getContext() , R.layout.dialog_my_progress,null);
        mBinding = DataBindingUtil.bind(rooView);
        setContentView(rooView);

        // The init steps run only after the binding exists, because initViewObservable attaches
        // its listeners through mBinding.
        initParam();
        initData();
        initViewObservable();

        getWindow();
    }

    @Override
    public void initParam() {
        // Taps outside the dialog do not close it; okBtn and the cancel control call dismiss.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        // okBtn only closes the dialog, while noBtn leaves it open and hands control to the
        // listener.
        mBinding.okBtn.setOnClickListener(v->{
            dismiss();
        });

        mBinding.noBtn.setOnClickListener(v->{
            if(listener != null)
                listener.onPrintContinue();
        });
        mBinding.llCancelUpload.setOnClickListener(v->{
            // Cancellation is signalled through the shared flag on UploadService, and the dialog
            // closes at once without waiting for the upload to stop.
            UploadService.cancelUploadOrder.set(true);
            Toaster.showLong("\u6b63\u5728\u53d6\u6d88\u4e2d\uff0c\u8bf7\u7a0d\u7b49");
            dismiss();
        });
    }

    public void setProgressValue(int value) {
        mBinding.progressBar.setProgress(value);
    }

    public void setProgressText(int select,int num) {
        // Counter text, e.g. select 3 and num 10 shows "3/10".
        mBinding.tvProgressText.setText(String.format("%s/%s", select, num));
    }

    public void showPrintErrorInfo() {
        mBinding.tvTitle.setText("\u6253\u5370\u4e2d\u65ad");
        mBinding.tvTitleTip.setText("\u6253\u5370\u5f02\u5e38\u4e2d\u65ad\uff0c\u8bf7\u70b9\u51fb\u7ee7\u7eed");
        // The bar switches to progressbar_h2 and llError becomes visible; nothing here switches
        // them back, so the error look stays for this instance.
        mBinding.progressBar.setProgressDrawable(getContext().getDrawable(R.drawable.progressbar_h2));
        mBinding.llError.setVisibility(View.VISIBLE);
    }

    public void showUploadInfo() {
        mBinding.tvTitle.setText("\u6b63\u5728\u4e0a\u4f20\u4e2d...");
        mBinding.tvTitleTip.setText("\u8bf7\u52ff\u5173\u95ed\u9000\u51fa\u8f6f\u4ef6\uff0c\u907f\u514d\u8ba2\u5355\u4e0a\u4f20\u5931\u8d25");
        // Only reveals the cancel control; the bar and counter are still driven by
        // setProgressValue and setProgressText.
        mBinding.llCancelUpload.setVisibility(View.VISIBLE);
    }

    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        if (null != window) {
            // Width is three-quarters and height half of the screen width, both with integer
            // division; a 1080-pixel-wide screen gives 810 by 540.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            //设置Dialog占屏幕宽度比例
            layoutParams.width = (PixelUtil.getScreenW()/4*3);
            //设置Dialog高度为屏幕宽度的一半
            layoutParams.height = (PixelUtil.getScreenW()/2);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        return window;
    }

    public interface OnSubmitListener {
        void onPrintContinue();
    }
}
