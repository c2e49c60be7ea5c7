/*
 * Closing screen of the guide, built from the stored profile: it shows the merchant's WeChat
 * number and QR image. The download link saves that image once storage permission is granted and
 * copies the number. "Immediately" downloads the default shop's data, then opens SkuActivity with
 * an example item number. "Later" opens the help page, and the screen closes at once in multi-type
 * mode.
 */
package com.zalbenor.business.ui.launchUI;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.base.NBaseDataActivity;
import com.frame.core.model.machine.ProfileBean;
import com.frame.core.shared.TokenShared;
import com.frame.core.util.ClipboardUtils;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.StatusBarUtil;
import com.zalbenor.business.databinding.ActivityGuideResultBinding;
import com.zalbenor.business.service.DownloadService;
import com.zalbenor.business.ui.createOrderUI.skuPage.SkuActivity;
import com.zalbenor.business.ui.webUI.WebActivity;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.luck.picture.lib.utils.GlideEngine;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 结束指引
 */
public class GuideResultActivity extends NBaseDataActivity<ActivityGuideResultBinding> {

    /**
     * Bundle key for the example item number passed to SkuActivity.
     */
    public static final String KEY_EXAMPLE_ITEMNO = "key_example_itemno";

    /**
     * Read once in initParam; each later use checks it and its merchant for null.
     */
    private ProfileBean mProfileBean;

    @Override
    protected void initParam() {
        mProfileBean = TokenShared.getInstance().getProfileBean();
        StatusBarUtil.setTransparent(this);
        getCustomWindow();
    }

    @Override
    protected void initData() {
        if (mProfileBean != null && mProfileBean.getMerchant() != null) {
            mBinding.tvWechatNumber.setText(String.format("微信号：%s", mProfileBean.getMerchant().getWechat_number()));
            // The QR image is loaded only when a picture URL is present; otherwise the layout's
            // default stays.
            if(!TextUtils.isEmpty(mProfileBean.getMerchant().getWechat_pic())){
                GlideEngine.createGlideEngine().loadImage(getContext(), mProfileBean.getMerchant().getWechat_pic(), mBinding.ivWechatPic);
            }
        }
        if (AppHelper.isMultiType()) {
            finish();
        }
    }

    @Override
    protected void initViewObservable() {
        mBinding.tvDownloadCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tvDownloadCode.getPaint().setAntiAlias(true);
        mBinding.tvDownloadCode.setOnClickListener(v -> {
            requestPermissionWithExternal();
        });

        // 立即体验
        mBinding.tvImmediately.setOnClickListener(v -> {
            getExampleProduct();
        });
        // 稍后再说
        mBinding.tvKeep.setOnClickListener(v -> {
            WebActivity.startWebPage(getContext(), "help");
        });
    }

    @Override
    protected ActivityGuideResultBinding viewBindingInflate(LayoutInflater inflater) {
        return ActivityGuideResultBinding.inflate(inflater);
    }


    /**
     * 自定义窗口大小，改变dialog宽度
     */
    public Window getCustomWindow() {
        Window mwindow = super.getWindow();
        if (mwindow != null) {
            WindowManager.LayoutParams params = mwindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            mwindow.setAttributes(params);
        }
        return mwindow;
    }


    /**
     * Shows a permission dialog whose onClick does the work. It is annotated to rerun when the
     * request with code RC_EXTERNAL is granted.
     */
    private void requestPermissionWithExternal() {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialog, int which) {
                // With permission, the current QR image is saved and the WeChat number copied.
                // Without it, the request uses a code matching @AfterPermissionGranted.
                if (PermissionEasyTools.hasPermissions(GuideResultActivity.this.getContext(), getPerms())) {
                    // The bitmap comes from the view as currently drawn, so it holds whatever
                    // image has loaded.
                    Bitmap bitmap = ImageUtils.view2Bitmap(mBinding.ivWechatPic);
                    AppHelper.saveImage(GuideResultActivity.this.getActivity(), bitmap);
                    tvCopyPhone();
                } else {
                    PermissionEasyTools.requestPermissions(GuideResultActivity.this.getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                // The base onClick runs after both branches.
                super.onClick(dialog, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return GuideResultActivity.this.getContext();
            }
        });
    }

    /**
     * 联系小助手
     */
    private void tvCopyPhone() {
        if (mProfileBean != null && mProfileBean.getMerchant() != null) {
            ClipboardUtils.tvCopy(mProfileBean.getMerchant().getWechat_number());
        }
    }

    private void getExampleProduct() {
        // 1: 开始下载，3: 下载完成
        DownloadService.startActionShopData(TokenShared.getInstance().getDefaultShop(), false, ((downloadType, msg) -> {
            // The loading dialog stays up until type 3 arrives; any other type is ignored.
            if (downloadType == 1) {
                loadingDialog().show();
            } else if (downloadType == 3) {
                loadingDialog().dismiss();
                gotoSkuPage();
            }
        }));
    }


    private void gotoSkuPage() {
        Bundle bundle = new Bundle();
        // A fixed example item number is passed to SkuActivity.
        bundle.putString(KEY_EXAMPLE_ITEMNO, "A250101");
        // In multi-type mode SkuActivity is not started, but the screen still finishes.
        if (!AppHelper.isMultiType()) {
            startActivity(SkuActivity.class, bundle);
        }
        finish();
    }

}
