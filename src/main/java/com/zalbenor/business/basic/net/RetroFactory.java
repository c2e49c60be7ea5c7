/*
 * Builds Retrofit service proxies from one shared, lazily created Retrofit instance. custom builds
 * it on first use with the configured host, a no-body converter ahead of Gson, RxJava2 call
 * adapters and an OkHttp client derived from the shared engine's client. destroy clears the
 * instance so that the next call rebuilds it. When logging is enabled, full bodies are logged,
 * with JSON pretty-printed and long output split into chunks.
 */
package com.zalbenor.business.basic.net;

import android.util.Log;

import com.frame.core.net.cookie.CookieJarImpl;
import com.frame.core.net.cookie.store.PersistentCookieStore;
import com.frame.core.net.okhttp.OkHttpEngine;
import com.frame.core.util.utils.Utils;
import com.zalbenor.business.basic.Constants;
import com.zalbenor.business.basic.net.factory.NoBodyConverterFactory;
import com.zalbenor.business.basic.net.gson.GsonNewFactory;
import com.zalbenor.business.basic.net.interceptor.ConnectInterceptor;
import com.zalbenor.business.basic.net.interceptor.MyCacheInterceptor;
import com.zalbenor.business.basic.net.interceptor.MyErrorInterceptor;
import com.zalbenor.business.basic.shared.ConfigShared;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 通过传入class对象构建通用retrofit 服务类
 */

public class RetroFactory {

    /**
     * Cached across calls; the host, timeouts and logging choice stay fixed from build time until
     * destroy resets it.
     */
    private static Retrofit retrofitBuild;
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static <T> T custom(Class<T> clz) {

        if (retrofitBuild == null) {
            // Retrofit tries converters in the order they are added, so NoBodyConverterFactory
            // gets the first chance at each type before Gson.
            retrofitBuild = new Retrofit.Builder()
                    .baseUrl(Constants.getHost())
                    .addConverterFactory(NoBodyConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonNewFactory.getGson()))
                    //添加RxJava2适配器
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    //定制OkHttp
                    .client(initOkHttp(90))
                    .build();
        }

        return retrofitBuild.create(clz);
    }

    /**
     * One value, 90 seconds when called from custom, sets the connect, read and write timeouts
     * alike.
     */
    private static OkHttpClient initOkHttp(long timeOut) {
        // newBuilder shares the engine client's connection pool and settings, but the interceptors
        // are added only to this copy.
        OkHttpClient.Builder builder = OkHttpEngine.getInstance().getOkHttpClient().newBuilder();
        builder.connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(Utils.getApp())))
                .addInterceptor(new MyCacheInterceptor())
                .addInterceptor(new ConnectInterceptor())
                .addInterceptor(new MyErrorInterceptor());

        // The logging interceptor is added after the cache, connect and error interceptors, so it
        // sees each request as they leave it.
        if (ConfigShared.instance().canLog()) {   //是否开启日志打印
            HttpLoggingInterceptor loggingInterceptor = getHttpLoggingInterceptor();
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                message -> printJson("okhttp", message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    /**
     * Only drops the cached Retrofit; service proxies already created stay bound to the old
     * instance.
     */
    public static void destroy() {
        retrofitBuild = null;
    }


    private static void printJson(String tag, String msg) {

        String message;

        try {
            // Only messages starting with a brace or bracket are parsed; all others, and any that
            // fail to parse, are logged as raw text.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);//返回格式化的json字符串，其中的数字4是缩进字符数

            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            message = msg;
        }


        if (LINE_SEPARATOR != null) {
            // Example: with 1970 characters pending, a 19-character line plus its newline brings
            // the chunk to 1990, which reaches 1980, so it is logged and a new chunk starts; a
            // single line longer than 1980 characters is still logged whole.
            String[] lines = message.split(LINE_SEPARATOR);
            StringBuilder result = new StringBuilder();
            for (String line : lines) {
                result.append(line).append("\n");
                if (result.length() >= 1980) {
                    Log.d(tag, result.toString());
                    result = new StringBuilder();
                }
            }

            if (result.length() > 0) { //循环结束后打印剩余字符
                Log.d(tag, result.toString());
            }

        } else {
            // Without a line separator property, the whole message goes out in one call.
            Log.d(tag, message);
        }
    }
}
