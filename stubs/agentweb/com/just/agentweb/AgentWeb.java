// Stand-in for AgentWeb (com.just.agentweb): a real android.webkit.WebView put into a parent
// view, with a thin progress bar along its top while a page loads.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Builds a WebView with JavaScript and DOM storage on, frames it with a top progress bar, adds it
 * to the parent and loads the URL through the with, setAgentWebParent, useDefaultIndicator,
 * createAgentWeb, ready, go chain; unlike the library's AgentWeb, which also gives lifecycle, back
 * and URL-loader handles, this stub offers only the JavaScript entry.
 */
public final class AgentWeb {

    private final WebView mWebView;
    private final JsAccessEntrace mJsAccessEntrace;

    private AgentWeb(WebView webView) {
        mWebView = webView;
        mJsAccessEntrace = new JsAccessEntrace(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public static final class AgentBuilder {
        final Activity mActivity;
        ViewGroup mParent;
        int mIndex;
        ViewGroup.LayoutParams mLayoutParams;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        /** index -1 adds the web view after the parent's other children. */
        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            mParent = parent;
            mIndex = index;
            mLayoutParams = lp;
            return new IndicatorBuilder(this);
        }
    }

    public static final class IndicatorBuilder {
        private final AgentBuilder mBuilder;

        IndicatorBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        /** color -1 keeps the theme's colour; height is in dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            return new CommonBuilder(mBuilder, color, heightDp);
        }
    }

    public static final class CommonBuilder {
        private final AgentBuilder mBuilder;
        private final int mColor;
        private final int mHeightDp;
        private MiddlewareWebClientBase mMiddleware;
        private DefaultWebClient.OpenOtherPageWays mWays = DefaultWebClient.OpenOtherPageWays.ASK;

        CommonBuilder(AgentBuilder builder, int color, int heightDp) {
            mBuilder = builder;
            mColor = color;
            mHeightDp = heightDp;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            mMiddleware = middleware;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mWays = ways;
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            Activity activity = mBuilder.mActivity;
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            if (mColor != -1) {
                progress.setProgressTintList(ColorStateList.valueOf(mColor));
            }
            int height = Math.round(mHeightDp * activity.getResources().getDisplayMetrics().density);
            frame.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));

            WebViewClient client = new DefaultWebClient(activity, mWays);
            if (mMiddleware != null) {
                mMiddleware.setDelegate(client);
                client = mMiddleware;
            }
            webView.setWebViewClient(client);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
                }
            });
            mBuilder.mParent.addView(frame, mBuilder.mIndex, mBuilder.mLayoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * Does nothing in this stub, since createAgentWeb already set the view up; in the library,
         * ready is the step that applies the web settings before go.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }
}
