// Stand-in for AgentWeb (com.just.agentweb): web pages load in place; a link to another app
// (tel:, intent:, market: ...) is opened, asked about or refused as OpenOtherPageWays says.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {

    public enum OpenOtherPageWays {
        /** Open the other app at once. */
        DERECT,
        /** Ask the user first. */
        ASK,
        /** Never leave the page. */
        DISALLOW
    }

    private final Activity mActivity;
    private final OpenOtherPageWays mWays;

    DefaultWebClient(Activity activity, OpenOtherPageWays ways) {
        mActivity = activity;
        mWays = ways;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        if (mWays == OpenOtherPageWays.DERECT) {
            open(uri);
        } else if (mWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(mActivity)
                    .setMessage("是否打开其他应用？")
                    .setPositiveButton("打开", (dialog, which) -> open(uri))
                    .setNegativeButton("取消", null)
                    .show();
        }
        return true;
    }

    private void open(Uri uri) {
        try {
            Intent intent = "intent".equals(uri.getScheme())
                    ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);
        } catch (java.net.URISyntaxException | ActivityNotFoundException e) {
            android.util.Log.w("AgentWeb", "cannot open " + uri, e);
        }
    }
}
