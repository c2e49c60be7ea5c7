package com.frame.core.mvvm;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.frame.core.util.utils.LogUtils;

/**
 * WebViewClient of a web page screen: tells the screen (IWebPageView) when a page has finished, so
 * it shows the page, hides the progress bar and hooks the page's images.
 */
public class MyWebViewClient extends WebViewClient {

    protected IWebPageView mIWebPageView;

    public MyWebViewClient(IWebPageView mIWebPageView) {
        this.mIWebPageView = mIWebPageView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mIWebPageView.hindProgressBar();
        mIWebPageView.showWebView();
        mIWebPageView.addImageClickListener();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only logs: the subclass decides what a failed page shows.
        LogUtils.e("onReceivedError", request.getUrl());
        mIWebPageView.hindProgressBar();
    }
}
