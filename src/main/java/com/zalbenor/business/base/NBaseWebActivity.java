/*
 * Base web activity with the app's WebView setup. Before super.onCreate it sets the window to
 * resize for the keyboard and to use hardware acceleration. It turns off the page cache and syncs
 * cookies for the subclass's Host(). The back key goes through the web history first. The first
 * Toolbar found in the decor view becomes the action bar with a close button. Host() also feeds
 * the AppWebViewClient returned for the page.
 */
package com.zalbenor.business.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.frame.core.mvvm.base.NewBaseWebActivity;
import com.frame.core.util.utils.StringUtils;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.webUI.AndroidBug5497Workaround;
import com.zalbenor.business.ui.webUI.AppWebViewClient;

public abstract class NBaseWebActivity extends NewBaseWebActivity {
    protected Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These window settings are applied before super.onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);
        // The workaround is attached after super.onCreate has run.
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    public void initWebSetting() {
        super.initWebSetting();
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE makes every page load fetch from the network rather than from the WebView
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Cookies are synced for Host(), so the subclass's host must be known by the time settings
        // are initialised.
        AppWebViewClient.synCookie(Host(), webView, false);
    }

    @Override
    public void initData() {
        // Back is consumed only on key-down, and only while the web view has history. Returning
        // false lets the activity handle back normally.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }
            }
            return false;
        });
        // The toolbar is found and set up before super.initData runs.
        initToolbar((ViewGroup) getWindow().getDecorView());
        super.initData();
    }

    private void initToolbar(ViewGroup view) {
        // Depth-first search. break ends only the current level's loop, so a Toolbar in a later
        // sibling subtree would replace one found deeper in an earlier branch.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof Toolbar) {
                toolbar = (Toolbar) child;
                setSupportActionBar(toolbar);
                toolbar.setNavigationIcon(R.drawable.ic_return);
                toolbar.setNavigationOnClickListener(v -> {
                    finish();
                });
                break;
            }
            if (child instanceof ViewGroup) {
                initToolbar((ViewGroup) child);
            }
        }
    }

    /**
     * The bundle is optional; with null, the intent carries no extras.
     */
    protected void toPage(Context context, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public abstract String Host();

    protected boolean checkFullPath(String url) {
        if (!StringUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            return true;
        }
        return false;
    }

    protected Activity getActivity() {
        return this;
    }

    protected Context getContext() {
        return this;
    }

    @Override
    public WebViewClient initWebViewClient() {
        return new AppWebViewClient(this, Host());
    }
}
