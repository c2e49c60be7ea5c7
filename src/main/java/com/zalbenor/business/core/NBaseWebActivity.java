/*
 * Hosts a web page in the WebView provided by NewBaseWebActivity and passes native camera scans
 * and image uploads back into it. Subclasses name the site through Host(), which is used for
 * cookie syncing in initWebSetting and for the AppWebViewClient. Results reach the page through
 * javascript: URLs. A camera scan calls getAppScanCode with a JSON object, and a picked image is
 * uploaded as base64, with the returned address passed to getAndroidImgs. The back key walks web
 * history before leaving the page.
 */
package com.zalbenor.business.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.frame.core.AppHelper;
import com.frame.core.Const;
import com.frame.core.model.user.ApiBean;
import com.frame.core.mvvm.NewBaseWebActivity;
import com.frame.core.request.ResponseThrowable;
import com.frame.core.request.RxHelper;
import com.frame.core.request.flowable.ResponseFlowable;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.request.loader.MiniLoadingDialog;
import com.frame.core.util.utils.ImageUtils;
import com.frame.core.util.utils.StatusBarUtil;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.toast.Toaster;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.labelUI.EasyCaptureActivity;
import com.zalbenor.business.ui.webUI.AndroidBug5497Workaround;
import com.zalbenor.business.ui.webUI.AppWebViewClient;
import com.luck.picture.lib.app.PictureSDK;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permission.PermissionDescription;
import com.luck.picture.lib.permission.PermissionEasyAdapter;
import com.luck.picture.lib.permission.PermissionEasyTools;
import com.luck.picture.lib.permission.PermissionInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;

public abstract class NBaseWebActivity extends NewBaseWebActivity {
    protected Toolbar toolbar;
    private MiniLoadingDialog mLoadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These window settings are applied before super.onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void initWebSetting() {
        super.initWebSetting();
        // The cache is turned off and a hardware layer is used, then cookies for Host() are synced
        // into the WebView.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        AppWebViewClient.synCookie(Host(), webView, false);
    }

    @Override
    public void initData() {
        webView.setOnKeyListener((v, keyCode, event) -> {
            // Back is consumed only on key-down and only while the WebView has history. Returning
            // false otherwise lets the activity handle it.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        });
        // The toolbar is found before super.initData runs.
        initToolbar((ViewGroup) getWindow().getDecorView());
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadDialog != null) {
            mLoadDialog.dismiss();
            mLoadDialog = null;
        }
    }

    /**
     * Walks the view tree depth first and binds the first Toolbar in each group as the action bar
     * with a back icon.
     */
    private void initToolbar(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof Toolbar) {
                toolbar = (Toolbar) child;
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.mipmap.ic_return);
                toolbar.setNavigationOnClickListener(v -> finish());
                break;
            } else if (child instanceof ViewGroup) {
                initToolbar((ViewGroup) child);
            }
        }
    }

    public abstract String Host();

    /**
     * Starts the page from the given context rather than from this activity. A null bundle adds no
     * extras.
     */
    protected void toPage(Context cxt, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(cxt, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        cxt.startActivity(intent);
    }

    @Override
    public WebViewClient initWebViewClient() {
        return new AppWebViewClient(this, Host());
    }

    protected Activity getActivity() {
        return this;
    }

    protected Context getContext() {
        return this;
    }

    protected void showMessage(String message) {
        Toaster.showLong(message);
    }

    protected MiniLoadingDialog loadingDialog() {
        if (mLoadDialog == null) {
            mLoadDialog = new MiniLoadingDialog(getContext());
        }
        return mLoadDialog;
    }

    /**
     * Opens EasyCaptureActivity with request code 1000 only when no requested permission was
     * denied.
     */
    protected void checkCameraPermissions() {
        XXPermissions.with(getActivity())
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription()) //权限说明文本
                .request((grantedList, deniedList) -> {
                    if (deniedList.isEmpty()) {
                        startActivityForResult(new Intent(getContext(), EasyCaptureActivity.class), 1000);
                    }
                });
    }

    /**
     * When the permission dialog is clicked, the picture selector opens with the caller's
     * requestCode if externalPerms are already held. Otherwise those permissions are requested
     * under Const.RC_EXTERNAL.
     */
    protected void selectQuickPic(int requestCode) {
        PermissionEasyTools.showHuaWeiPermission(new PermissionEasyAdapter() {
            @Override
            @AfterPermissionGranted(Const.RC_EXTERNAL)
            public void onClick(DialogInterface dialogInterface, int which) {
                if (PermissionEasyTools.hasPermissions(NBaseWebActivity.this.getContext(), getPerms())) {
                    PictureSDK.getPictureSelector(NBaseWebActivity.this.getActivity())
                            .forResult(requestCode);
                } else {
                    PermissionEasyTools.requestPermissions(NBaseWebActivity.this.getActivity(), Const.RC_EXTERNAL, getPerms());
                }
                super.onClick(dialogInterface, which);
            }

            @Override
            public String[] getPerms() {
                return externalPerms;
            }

            @Override
            public Context getCxt() {
                return NBaseWebActivity.this.getContext();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scan is recognised by resultCode 1000 and its "scan_result" extra. Codes longer than
        // 26 characters only show a message. Otherwise Gson builds the object, so "6901234567892"
        // becomes javascript:getAppScanCode({"code":"6901234567892"}).
        if (resultCode == 1000) {
            String result = null;
            if (data != null) {
                result = data.getStringExtra("scan_result");
            }
            if (result != null) {
                if (result.length() > 26) {
                    showMessage("条码超出26位限制");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("code", result);
                    String json = GsonNewFactory.getGson().toJson(map);
                    webView.loadUrl("javascript:getAppScanCode(" + json + ")");
                }
            }
        } else if (resultCode == RESULT_OK) {
            /** 图片选择结果回调 */
            switch (requestCode) {
                // Only request code 6 is handled, and only the first selected item is uploaded.
                case 6:
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (selectList.size() > 0) {
                        uploadSingleImage(selectList.get(0), requestCode);
                    }
                    break;
            }
        }
        // The superclass receives every result, including the scan results handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadSingleImage(LocalMedia mLocalMedia, int requestCode) {
        loadingDialog().show("图片上传中，请稍等...");
        // The compressed file is preferred when one exists; otherwise the real path is used. The
        // image is re-encoded as JPEG and then as Base64 with DEFAULT flags, which inserts line
        // breaks.
        String path = mLocalMedia.isCompressed() ? mLocalMedia.getCompressPath() : mLocalMedia.getRealPath();
        byte[] bytes = ImageUtils.zoomWantSizeImage(path, Bitmap.CompressFormat.JPEG, 200);
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        base64 = String.format("data:image/png;base64,%s", base64);
        ApiBean.uploadImage(base64, new ResponseFlowable<Map<String, String>>(RxHelper.SINGLE) {
            @Override
            public void onSuccess(Map<String, String> data) {
                // On success, the "url" field is formatted into a full image address for the page.
                // The loading dialog is dismissed on both success and error.
                String picUrl = AppHelper.formatImageUrl(data.get("url"));
                onUploadGoodsImageResult(picUrl);
                loadingDialog().dismiss();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                NBaseWebActivity.this.showMessage(throwable.getMessage());
                loadingDialog().dismiss();
            }
        });
    }

    /**
     * Passes the URL as a single-quoted string to the page's getAndroidImgs function. Subclasses
     * may override this to deliver the address differently.
     */
    protected void onUploadGoodsImageResult(String str) {
        webView.loadUrl("javascript:getAndroidImgs('" + str + "')");
    }
}
