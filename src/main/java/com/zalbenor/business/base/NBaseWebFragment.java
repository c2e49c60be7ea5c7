/*
 * Fragment counterpart of the base web activity. It turns off the WebView cache and syncs cookies
 * for Host(). It lets the back key walk the web history. It searches the binding's root for a
 * Toolbar and makes it the host activity's action bar, with a button that finishes the activity.
 */
package com.zalbenor.business.base;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.frame.core.mvvm.base.BaseViewModel;
import com.frame.core.mvvm.base.IWebPageView;
import com.frame.core.mvvm.base.NewBaseWebFragment;
import com.zalbenor.business.R;
import com.zalbenor.business.ui.webUI.AppWebViewClient;

public abstract class NBaseWebFragment<V extends ViewDataBinding, VM extends BaseViewModel>
        extends NewBaseWebFragment<V, VM> implements IWebPageView {
    /**
     * Package-private; set only when a Toolbar is found under the binding's root.
     */
    Toolbar toolbar;




    @Override
    public void initWebSetting() {
        super.initWebSetting();
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Cookies are synced for the subclass's Host() when the settings are initialised.
        AppWebViewClient.synCookie(Host(), webView, false);


    }

    @Override
    public void initData() {
        // Back is consumed only on key-down while the web view has history; otherwise it falls
        // through to the host.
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
        // The search runs only when the binding's root is a ViewGroup; otherwise toolbar stays
        // null.
        if (binding.getRoot() instanceof ViewGroup) {
            initToolbar((ViewGroup) binding.getRoot());
        }
        super.initData();
    }


    private void initToolbar(ViewGroup view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof Toolbar) {
                toolbar = (Toolbar) child;
                // If the host is not an AppCompatActivity, the Toolbar is stored but given no
                // action bar, icon or listener, and the search still stops.
                if (getActivity() instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                    appCompatActivity.setSupportActionBar(toolbar);
                    toolbar.setNavigationIcon(R.drawable.ic_return);
                    toolbar.setNavigationOnClickListener(v -> {
                        // The return button finishes the whole host activity rather than just
                        // removing this fragment.
                        getActivity().finish();
                    });
                }
                break;
            }
            if (child instanceof ViewGroup) {
                initToolbar((ViewGroup) child);
            }
        }
    }


    public abstract String Host();


    @Override
    public WebViewClient initWebViewClient() {
        return new AppWebViewClient(this, Host());
    }
}
