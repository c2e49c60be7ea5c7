/*
 * Shows a preview dialog for a merged share image and hands the rendered result to the caller.
 * initParam loads the saved share template and asks the callback to fill the llDl container.
 * Confirm renders that container to a bitmap, compresses a copy and passes both bitmaps back
 * before closing. The dialog is sized from the screen, with larger proportions on tablets.
 */
package com.tellelin.lib.shareimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.frame.core.BaseApplication;
import com.frame.core.base.NBaseCustomDialog;
import com.frame.core.model.share.ShareTemplateBean;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.shared.MachineShared;
import com.frame.core.util.PixelUtil;
import com.frame.core.util.utils.ImageUtils;
import com.tellelin.lib.R;
import com.tellelin.lib.databinding.DialogShareMergeBinding;

/**
 * @Description: 合并分享Dialog
 */
public class ShareMergeDialog extends NBaseCustomDialog<DialogShareMergeBinding> {
    /**
     * Used without a null check in initParam and on confirm, so the constructor must receive a
     * non-null callback.
     */
    private CallBack mCallBack;

    public ShareMergeDialog(Context context, CallBack callBack) {
        super(context);
        this.mCallBack = callBack;
    }

    @Override
    protected DialogShareMergeBinding viewBindingInflate(LayoutInflater inflater) {
        return DialogShareMergeBinding.inflate(inflater);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParam() {
        ShareTemplateBean shareTemplateBean;
        // An empty or missing saved template falls back to a default-constructed ShareTemplateBean
        // instead of parsing.
        String templateString = MachineShared.getSaveShareTemplate();
        if (!TextUtils.isEmpty(templateString)) {
            shareTemplateBean = GsonNewFactory.getGson().fromJson(templateString, ShareTemplateBean.class);
        } else {
            shareTemplateBean = new ShareTemplateBean();
        }
        // The caller fills the container here, so the preview's content depends entirely on the
        // callback.
        mCallBack.onBeanToView((mBinding).llDl, shareTemplateBean);
    }

    @Override
    public void initViewObservable() {
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // If the container cannot be rendered, confirm does nothing and the dialog stays open.
            Bitmap bitmap = ImageUtils.view2Bitmap((mBinding).llDl);
            if (bitmap == null) {
                return;
            }
            Bitmap bitmapScale = null;
            try {
                // Quality 30 is passed to ImageUtils.compressByQuality; a thrown exception is
                // logged and treated like a null result, so the dialog stays open.
                bitmapScale = ImageUtils.compressByQuality(bitmap, 30);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmapScale == null) {
                return;
            }
            // Both the full bitmap and the compressed copy are handed over, and the dialog closes
            // only after a successful share hand-off.
            mCallBack.onShareImage(bitmap, bitmapScale);
            dismiss();
        });
    }

    @Override
    protected int getDialogWidth() {
        // Tablets use half the screen width; phones use the screen width minus 100 px.
        return BaseApplication.isPad() ? PixelUtil.getScreenW() / 2 : (PixelUtil.getScreenW() - 100);
    }

    @Override
    protected int getDialogHeight() {
        // Division happens first: with a 1920 px screen, 1920/5 = 384, giving 1536 on tablets and
        // 1152 on phones.
        return BaseApplication.isPad() ? PixelUtil.getScreenH() / 5 * 4 : PixelUtil.getScreenH() / 5 * 3;
    }

    public interface CallBack {
        void onBeanToView(LinearLayout dl, ShareTemplateBean model);

        void onShareImage(Bitmap bitmap, Bitmap compressBitmap);
    }
}
