/*
 * Loads a single-page web app into a WebView, using Host() plus the "url" argument as the hash
 * route, and exposes a JavaScript object named "app" to the page. The WebView is paused and
 * resumed with the fragment, and its chrome client moves fullscreen video into the fl1 container,
 * switching the screen to landscape and back. File-chooser requests from the page are held in
 * uploadMessage until onActivityResult answers them. When AndroidBug5497Workaround.enable is set
 * and the listener sees a large vertical scroll jump, analogScroll steps the page back to the old
 * position on a Timer; the isTrue field is shared between that timer and the scroll listener.
 */
package com.zalbenor.business.ui.webUI;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.frame.core.entity.JsObjectAndNameEntity;
import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.AppConfig;
import com.zalbenor.business.R;
import com.zalbenor.business.base.NBaseViewModel;
import com.zalbenor.business.base.NBaseWebFragment;
import com.zalbenor.business.databinding.FragmentWebBinding;
import com.zalbenor.business.util.AppHelper;
import com.zalbenor.data.Constants;
import com.jaeger.library.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class WebFragment extends NBaseWebFragment<FragmentWebBinding, NBaseViewModel> {
    /**
     * Pending file-chooser callback: set by onShowFileChooser and cleared after onActivityResult
     * delivers to it, so each request is answered once.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;

    private final static int FILECHOOSER_RESULTCODE = 2;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Route placed after "#/" by loadWeb; stays "" when the fragment has no arguments, which gives
     * "H#/" for a host H.
     */
    private String url = "";

    @Override
    public void onResume() {
        super.onResume();
        ((FragmentWebBinding) binding).webview.onResume();
        ((FragmentWebBinding) binding).webview.resumeTimers();
        // Keeps a landscape request, which onShowCustomView sets for fullscreen video, and forces
        // portrait in every other case.
        if (requireActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        // WebView.pauseTimers pauses JavaScript timers for every WebView in the process, so it
        // must stay paired with resumeTimers in onResume.
        super.onPause();
        ((FragmentWebBinding) binding).webview.onPause();
        ((FragmentWebBinding) binding).webview.pauseTimers();
    }


    @Override
    public NBaseViewModel initViewModel() {
        return new NBaseViewModel(this);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_web;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public WebView initWebView() {
        return ((FragmentWebBinding) binding).webview;
    }

    @Override
    public void initParam() {
        if (super.getArguments() != null) {
            // If the arguments lack "url", getString returns null and String.format in loadWeb
            // writes the text "null" into the route.
            url = super.getArguments().getString("url");
        }
    }


    @Override
    public void initWebSetting() {
        // Base settings are applied first, then plugins, multiple windows and a hardware layer are
        // added on top of them.
        super.initWebSetting();
        WebSettings webSettings = ((FragmentWebBinding) binding).webview.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportMultipleWindows(true);
        ((FragmentWebBinding) binding).webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);


    }

    @Override
    protected String loadWeb() {
        LogUtils.d("loadWeb", url);
        // Example: with Host() returning H and url "order/list", the result is "H#/order/list".
        return String.format("%s#/%s", Host(), url);
    }

    @Override
    protected JsObjectAndNameEntity inJavaScriptLocalObj() {
        // Page script reaches InJavaScriptLocalObj as "app"; that object gets a MyHandler instead
        // of a direct fragment reference.
        return new JsObjectAndNameEntity("app", new InJavaScriptLocalObj(getContext(), new MyHandler(this)));
    }

    public static class MyHandler extends Handler {
        /**
         * A weak reference means messages queued on this handler do not keep a destroyed fragment
         * in memory; handleMessage returns once it has been collected.
         */
        private final WeakReference<WebFragment> weakReference;

        MyHandler(WebFragment webFragment) {
            weakReference = new WeakReference<>(webFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            WebFragment webFragment = weakReference.get();
            if (webFragment == null) {
                return;
            }
        }
    }

    public static WebFragment newInstance() {
        WebFragment webFragment = new WebFragment();
        return webFragment;
    }

    @Override
    public String Host() {
        return Constants.getWebIndexHost();
    }


    // Scroll animation state: null = idle, false = animating, true = interrupted by a new scroll
    private volatile Boolean isTrue;
    @Override
    public void initData() {
        super.initData();
        ((FragmentWebBinding) binding).toolbarLayout.toolbar.setTitle("");
        ((FragmentWebBinding) binding).toolbarLayout.title.setText("");
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        if (getActivity() != null) {
            ((FragmentWebBinding) binding).toolbarLayout.statusBar.getLayoutParams().height = AppHelper.getStatusHeight(getActivity());
        }
        ((FragmentWebBinding) binding).toolbarLayout.toolbar.setVisibility(View.GONE);
        ((FragmentWebBinding) binding).toolbarLayout.statusBar.setVisibility(View.GONE);

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // correction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ((FragmentWebBinding) binding).webview.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // While the workaround flag is still set, the state is reset to idle for every
                // scroll event.
                if(AndroidBug5497Workaround.enable) isTrue = null;
                // A scroll event that arrives while an animation is marked running (false) flags
                // it as interrupted, and the timer then stops.
                if (isTrue != null && !isTrue) {
                    isTrue = true;
                }
                /**
                 * Determine whether the first time the keyboard pops up, if so, scroll up
                 */
                if (AndroidBug5497Workaround.enable && !AndroidBug5497Workaround.isFirst && (oldScrollY > 500) && (Math.abs(scrollY - oldScrollY) > 450)) {
                    // Example: oldScrollY 600 and scrollY 1200 pass both thresholds (600 > 500 and
                    // 600 > 450), so the flag is cleared and the page is walked back to 600.
                    isTrue = false;
                    AndroidBug5497Workaround.enable = false;
                    analogScroll(scrollY, oldScrollY);
                }

                // The first scroll event after isFirst is set only clears it and is never
                // corrected, because the check above requires !isFirst.
                if (AndroidBug5497Workaround.isFirst) {
                    AndroidBug5497Workaround.isFirst = false;
                }
            });
        }
    }

    /**
     * Steps from currentY down to targetY by 60 pixels every 30 ms. For 1200 to 600 that takes ten
     * ticks ending exactly at 600, and the eleventh tick cancels. If currentY is not above
     * targetY, the first tick cancels.
     */
    private void analogScroll(int currentY, int targetY) {
        // Scroll the webView step by step towards the target position
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int y = currentY;

            public void run() {
                // Continues only while the target is not reached and no interruption (true) is
                // flagged.
                if (y > targetY && (isTrue == null || isTrue == false)) {
                    // Reset to idle on each tick, so the scroll listener can flag an interruption
                    // only while the state is still false.
                    isTrue = null;
                    if (binding != null && ((FragmentWebBinding) binding).webview != null) {
                        WebView webView = ((FragmentWebBinding) binding).webview;
                        int newY = y -= 60;
                        // TimerTask runs on a background thread, so the scroll is posted to the
                        // view's UI thread using a copy of the already decremented position.
                        webView.post(() -> webView.scrollTo(0, newY));
                    } else {
                        // Binding or WebView gone: stops the timer so it does not keep running
                        // without a view.
                        timer.cancel();
                    }
                } else {
                    timer.cancel();
                    isTrue = null;
                }

            }

        }, 30, 30);

    }

    @Override
    public void showWebView() {

    }

    @Override
    public void hindWebView() {

    }

    @Override
    public void startProgress(int newProgress) {

    }

    @Override
    public void hindProgressBar() {

    }

    @Override
    public void showVideoFullView() {

    }


    @Override
    public void fullViewAddView(View view) {

    }

    @Override
    public void hindVideoFullView() {

    }

    @Override
    public void addImageClickListener() {

    }

    @Override
    public WebChromeClient initWebChromeClient() {
        return new WebChromeClient() {
            private View mCustomView;
            private WebChromeClient.CustomViewCallback mCustomViewCallback;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                Log.i("fangfa", "已经进入了。。。。。。。。");
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ((FragmentWebBinding) binding).webview.setVisibility(View.INVISIBLE);
                // if a view already exists then immediately terminate the new one
                if (mCustomView != null) {
                    // Only one custom view is shown at a time; a second request is dismissed
                    // straight away through its own callback.
                    callback.onCustomViewHidden();
                    return;
                }

                ((FragmentWebBinding) binding).fl1.addView(view);
                // Both are kept so that onHideCustomView can remove the view and notify WebView.
                mCustomView = view;
                mCustomViewCallback = callback;
                ((FragmentWebBinding) binding).fl1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                if (mCustomView == null) {
                    return;
                } else {
                    // Returns to portrait, which onResume then keeps because the request is no
                    // longer landscape.
                    requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mCustomView.setVisibility(View.GONE);
                    ((FragmentWebBinding) binding).fl1.removeView(mCustomView);
                    mCustomView = null;
                    ((FragmentWebBinding) binding).fl1.setVisibility(View.GONE);
                    // Tells WebView that the fullscreen view has closed.
                    mCustomViewCallback.onCustomViewHidden();
                    ((FragmentWebBinding) binding).webview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (((FragmentWebBinding) binding).toolbarLayout != null) {
                    ((FragmentWebBinding) binding).toolbarLayout.title.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier request that was never answered gets null first, so WebView does not
                // wait on it indefinitely.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    // The picked files come back through onActivityResult with
                    // REQUEST_SELECT_FILE.
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(AppConfig.get_context(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    // Returning false reports that no chooser was shown; the callback has already
                    // been cleared.
                    return false;
                }
                return true;
            }

        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android 5.0 and above deliver the result through the Uri[] callback
        if (Build.VERSION.SDK_INT >= 21) {
            if (requestCode == REQUEST_SELECT_FILE) {
                if (null == this.uploadMessage) {
                    return;
                }
                // parseResult turns the result code and intent into a Uri array, or null when the
                // user cancelled.
                this.uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                this.uploadMessage = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage) {
                    return;
                }
                // Before API 21 only a single Uri is delivered; it is null unless the result is
                // RESULT_OK and carries data.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else
                Toast.makeText(AppConfig.get_context(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }
}
