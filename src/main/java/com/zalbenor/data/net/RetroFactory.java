/*
 * Lazily builds and caches one Retrofit service and one OkHttpClient, both held in static fields.
 * The first getInstance call also fixes the static url from the debug setting. ConnectInterceptor
 * later replaces that same string in request URLs, so it must match the base URL Retrofit was
 * built with. destroy clears both caches, and the next call rebuilds them and rereads the
 * configuration.
 */
package com.zalbenor.data.net;

import com.frame.core.gson.GsonFactory;
import com.frame.core.net.cookie.CookieJarImpl;
import com.frame.core.net.cookie.store.PersistentCookieStore;
import com.frame.core.net.okhttp.OkHttpEngine;
import com.frame.core.util.utils.Utils;
import com.zalbenor.data.share.ConfigShare;
import com.zalbenor.data.util.GLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroFactory {

    private static RetrofitService retrofitService;
    private static OkHttpClient sOkHttpClient;
    public static String url = "https://service.example/";
    public static RetrofitService getInstance() {
        if (retrofitService == null) {
            // The initial value of url is overwritten here, so the debug flag only takes effect
            // when the service is first built or rebuilt after destroy.
            url =  ConfigShare.instance().debug() ? "https://service.staging.example/" : "https://service.example/";
            retrofitService = new Retrofit.Builder()
                    .baseUrl(url) // 设置网络请求的Url地址
                    .addConverterFactory(NoBodyConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonFactory.buildGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(initOkHttp())
                    .build()
                    .create(RetrofitService.class);
        }
        return retrofitService;
    }


    private static OkHttpClient initOkHttp() {
        if (sOkHttpClient == null) {
            // The client is derived from the shared engine's client via newBuilder, then given
            // 90-second connect, read and write timeouts and a persistent cookie store.
            OkHttpClient.Builder okHttpBuilder = OkHttpEngine.getInstance().getOkHttpClient().newBuilder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .cookieJar(new CookieJarImpl(new PersistentCookieStore(Utils.getApp())))
                    .addInterceptor(new MyCacheInterceptor())
                    .addInterceptor(new ConnectInterceptor())
                    .addInterceptor(new ErrorInterceptor());
            if (ConfigShare.instance().canLog()) {
                // Added last, so the logger sees each request after the other interceptors have
                // rewritten its URL and headers.
                okHttpBuilder.addInterceptor(getHttpLoggingInterceptor());
            }
            sOkHttpClient = okHttpBuilder.build();
        }

        return sOkHttpClient;
    }

    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> {
            GLog.printJson("okhttp", message);
        });
        //显示日志
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    /**
     * Both caches are cleared together, so a later getInstance builds a new client as well as a
     * new service.
     */
    public static void destroy(){
        retrofitService = null;
        sOkHttpClient = null;
    }
}
