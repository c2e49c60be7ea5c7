package com.frame.core.util.webview;

import com.just.agentweb.MiddlewareWebClientBase;

/**
 * The app's link in AgentWeb's client chain: it adds nothing of its own, every call goes on to
 * AgentWeb's client.
 */
public class MiddlewareWebViewClient extends MiddlewareWebClientBase {
}
