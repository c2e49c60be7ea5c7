/*
 * Adapts OkHttp's cookie callbacks to a CookieStore, letting one call at a time through this jar.
 */
package com.frame.core.net.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Hands OkHttp's cookies to a CookieStore and back.
 */
public class CookieJarImpl implements CookieJar {
    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        // Null is rejected here, so neither callback needs a null check later.
        if (cookieStore == null) {
            throw new IllegalArgumentException("cookieStore can not be null!");
        }
        this.cookieStore = cookieStore;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookie(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // Whatever the store returns for this URL is attached to the outgoing request.
        return cookieStore.loadCookie(url);
    }
}
