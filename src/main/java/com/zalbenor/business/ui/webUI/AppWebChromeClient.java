package com.zalbenor.business.ui.webUI;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.frame.core.mvvm.NewBaseWebActivity;

/**
 * Chrome client of the web screens: reports load progress to the screen, shows full-screen video
 * in the screen's video view and lets a page pick a file (the screen hands the picked file back
 * through mUploadMessageForAndroid5 / mUploadMessage from onActivityResult).
 */
public class AppWebChromeClient extends WebChromeClient {

    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    private final NewBaseWebActivity mActivity;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;
    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;

    public AppWebChromeClient(NewBaseWebActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            mActivity.hindProgressBar();
        } else {
            mActivity.startProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second full-screen view is refused.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mActivity.hindWebView();
        mActivity.fullViewAddView(view);
        mCustomView = view;
        mCustomViewCallback = callback;
        mActivity.showVideoFullView();
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity.hindVideoFullView();
        mCustomView = null;
        mCustomViewCallback.onCustomViewHidden();
        mActivity.showWebView();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return mActivity.initVideoLoading();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A pending request is answered with null before it is replaced.
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(null);
        }
        mUploadMessageForAndroid5 = filePathCallback;
        mActivity.startActivityForResult(Intent.createChooser(imageIntent(), "选择图片"), FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
        return true;
    }

    /** The file chooser of WebViews before Android 5.0. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mUploadMessage = uploadMsg;
        mActivity.startActivityForResult(Intent.createChooser(imageIntent(), "选择图片"), FILECHOOSER_RESULTCODE);
    }

    private static Intent imageIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return intent;
    }

    /** Hands the picked file (or null when cancelled) to the page, once. */
    public void mUploadMessage(Intent intent, int resultCode) {
        if (mUploadMessage == null) {
            return;
        }
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    /** Hands the picked files (or null when cancelled) to the page, once. */
    public void mUploadMessageForAndroid5(Intent intent, int resultCode) {
        if (mUploadMessageForAndroid5 == null) {
            return;
        }
        mUploadMessageForAndroid5.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
        mUploadMessageForAndroid5 = null;
    }
}
