package com.frame.core.net.okhttp;

import com.frame.core.util.utils.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Holds the one base OkHttpClient of the app. Every Retrofit client derives from it with
 * newBuilder(), so they all share its connection pool, dispatcher and HTTP cache.
 */
public class OkHttpEngine {
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static volatile OkHttpEngine instance;
    private final OkHttpClient okHttpClient;

    private OkHttpEngine() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(new Cache(new File(Utils.getApp().getCacheDir(), "http"), CACHE_SIZE))
                .build();
    }

    public static OkHttpEngine getInstance() {
        if (instance == null) {
            synchronized (OkHttpEngine.class) {
                if (instance == null) {
                    instance = new OkHttpEngine();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
