// Stand-in for AgentWeb (com.just.agentweb): calls the page's JavaScript functions.
package com.just.agentweb;

import android.os.Looper;
import android.webkit.WebView;

public class JsAccessEntrace {

    private final WebView mWebView;

    JsAccessEntrace(WebView webView) {
        mWebView = webView;
    }

    /**
     * Calls method(params...) in the page. A parameter that is JSON (an object or array) is
     * passed as it is; any other is passed as a quoted string.
     */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; i < params.length; i++) {
            String p = params[i] == null ? "" : params[i].trim();
            if (i > 0) {
                js.append(',');
            }
            if (p.startsWith("{") || p.startsWith("[")) {
                js.append(p);
            } else {
                js.append('"').append(p.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        String script = js.append(')').toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mWebView.evaluateJavascript(script, null);
        } else {
            mWebView.post(() -> mWebView.evaluateJavascript(script, null));
        }
    }
}
