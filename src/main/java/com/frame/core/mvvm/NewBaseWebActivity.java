/*
 * Shows one web page in an activity, and onCreate sets it up in a fixed order: initParam, the
 * layout, the subclass's WebView, progress bar and video container, then settings, both clients,
 * the injected JavaScript object, the page load and initViewObservable. The three view fields are
 * filled once in that sequence, and every IWebPageView callback reads them afterwards, so those
 * callbacks rely on onCreate having run. The WebView follows the activity's resume and pause, and
 * is detached and destroyed before super.onDestroy.
 */
package com.frame.core.mvvm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Web page screen base: sets the layout from initContentView, takes the WebView, progress bar and
 * full-screen video view the subclass names, sets up the WebView (settings, its clients, the
 * page's JavaScript object) and loads loadWeb() in initData. It is the IWebPageView its clients
 * report to.
 */
public abstract class NewBaseWebActivity extends RxAppCompatActivity implements IBaseActivity, IWebPageView {

    /**
     * Set once in onCreate from initWebView. The show, hide and lifecycle methods use it without a
     * null check, so initWebView must not return null.
     */
    protected WebView webView;
    /**
     * May be null when initProgressBar returns null. startProgress and hindProgressBar then do
     * nothing.
     */
    protected ProgressBar progressBar;
    /**
     * Unlike the progress bar, the three full-screen video methods use this without a null check.
     */
    protected FrameLayout videoFullView;

    /** 布局id */
    public abstract int initContentView(Bundle savedInstanceState);

    /** 页面的 WebView */
    public abstract WebView initWebView();

    /** 加载的地址 */
    protected abstract String loadWeb();

    /** 注入页面的 JS 对象及其名称，null 时不注入 */
    protected abstract JsObjectAndNameEntity inJavaScriptLocalObj();

    protected abstract ProgressBar initProgressBar();

    /** 全屏视频的容器 */
    protected abstract FrameLayout initVideoFullView();

    /** 视频加载中显示的 View */
    public abstract View initVideoLoading();

    public abstract WebViewClient initWebViewClient();

    public abstract WebChromeClient initWebChromeClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        setContentView(initContentView(savedInstanceState));
        webView = initWebView();
        progressBar = initProgressBar();
        videoFullView = initVideoFullView();
        // Settings are applied before the clients are attached and before initData calls loadUrl,
        // so the first page already loads with them.
        initWebSetting();
        webView.setWebViewClient(initWebViewClient());
        webView.setWebChromeClient(initWebChromeClient());
        // Added before initData starts the first load, because WebView makes an added object
        // visible to JavaScript only from the next page load on.
        addJavascriptInterface();
        initData();
        initViewObservable();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebSetting() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Together with the next line, this makes the page use its viewport meta width and open
        // zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    @SuppressLint("JavascriptInterface")
    private void addJavascriptInterface() {
        JsObjectAndNameEntity entity = inJavaScriptLocalObj();
        if (entity != null) {
            webView.addJavascriptInterface(entity.getObject(), entity.getName());
        }
    }

    /**
     * Runs first in onCreate, before setContentView, so an override cannot reach any view yet.
     */
    @Override
    public void initParam() {
    }

    /** Loads the page; subclasses set up their views first and then call super. */
    @Override
    public void initData() {
        webView.loadUrl(loadWeb());
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        // INVISIBLE keeps the WebView's space in the layout, whereas the progress bar is hidden
        // with GONE.
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void startProgress(int progress) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void hindProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void fullViewAddView(View view) {
        videoFullView.addView(view);
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindVideoFullView() {
        // Removing the views before hiding empties the container, so the next fullViewAddView
        // starts from an empty frame.
        videoFullView.removeAllViews();
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded to the WebView so it can pause and restart work such as
        // animations along with the activity.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown happens before super.onDestroy, so the activity is still intact while the
        // WebView is detached, cleared and destroyed.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }
}
