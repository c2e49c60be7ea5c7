/*
 * Lazily builds and caches the Retrofit objects used for network calls. custom and custom2 create
 * services against Constants.getHost() and differ only in their client timeout, 30 versus 300
 * seconds. getYMInstance caches one YMRetrofitApi on a separate base URL with its own cached
 * client. Every client derives from the OkHttpEngine base client, and HTTP logging is added only
 * if it is enabled when the client is built. destroy drops all caches so the next call rebuilds
 * with the current host and settings.
 */
package com.frame.core.request;

import android.util.Log;

import com.frame.core.Constants;
import com.frame.core.net.cookie.CookieJarImpl;
import com.frame.core.net.cookie.PersistentCookieStore;
import com.frame.core.net.interceptor.CacheInterceptor;
import com.frame.core.net.okhttp.OkHttpEngine;
import com.frame.core.request.api.YMRetrofitApi;
import com.frame.core.request.factory.NoBodyConverterFactory;
import com.frame.core.request.factory.YMNoBodyConverterFactory;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.request.interceptor.MyCacheInterceptor;
import com.frame.core.request.interceptor.MyConnectInterceptor;
import com.frame.core.request.interceptor.MyErrorInterceptor;
import com.frame.core.shared.ConfigShared;
import com.frame.core.util.utils.Utils;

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
 * @describe Retrofit 工厂
 **/

public class RetroFactory {

    /**
     * May be null, in which case printJson logs the message in one piece.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static Retrofit retrofitBuild;
    private static Retrofit retrofitBuild2;
    private static OkHttpClient sYMOkHttpClient;
    private static YMRetrofitApi sYMRetrofitApi;

    /**
     * 自定义服务类
     */
    public static <T> T custom(final Class<T> service) {
        if (retrofitBuild == null) {
            retrofitBuild = new Retrofit.Builder()
                    .baseUrl(Constants.getHost())
                    .addConverterFactory(NoBodyConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonNewFactory.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(initOkHttp(30))
                    .build();
        }

        return retrofitBuild.create(service);
    }

    /**
     * 自定义服务类
     */
    public static <T> T custom2(final Class<T> service) {
        if (retrofitBuild2 == null) {
            retrofitBuild2 = new Retrofit.Builder()
                    .baseUrl(Constants.getHost())
                    .addConverterFactory(NoBodyConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonNewFactory.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(initOkHttp(300))
                    .build();
        }

        return retrofitBuild2.create(service);
    }

    /**
     * Each call builds a new client from the engine's base client; newBuilder keeps that client's
     * settings and shares its connection pool and dispatcher. The single time value, in seconds,
     * is used for the connect, read and write timeouts alike.
     */
    private static OkHttpClient initOkHttp(long time) {
        OkHttpEngine engine = OkHttpEngine.getInstance();
        OkHttpClient.Builder builder = engine.getOkHttpClient()
                .newBuilder()
                .connectTimeout(time, TimeUnit.SECONDS)
                .readTimeout(time, TimeUnit.SECONDS)
                .writeTimeout(time, TimeUnit.SECONDS)
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(Utils.getApp())))
                .addNetworkInterceptor(new MyConnectInterceptor())
                .addInterceptor(new MyCacheInterceptor())
                .addInterceptor(new MyErrorInterceptor());

        if (ConfigShared.instance().canLog()) {
            // Added last, so it is the innermost application interceptor: it sees the request
            // after the cache and error interceptors and the response before them.
            builder.addInterceptor(getHttpLoggingInterceptor());
        }

        return builder.build();
    }

    public static YMRetrofitApi getYMInstance() {
        if (sYMRetrofitApi == null) {
            // The API proxy itself is cached, not the Retrofit, so a single YMRetrofitApi exists
            // until destroy.
            sYMRetrofitApi = new Retrofit.Builder()
                    .baseUrl(Constants.host(Constants.YM_URL))//记得最后要加/
                    .addConverterFactory(YMNoBodyConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonNewFactory.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(initYMOkHttp())
                    .build().create(YMRetrofitApi.class);
        }
        return sYMRetrofitApi;
    }

    /**
     * Cached apart from sYMRetrofitApi; it sets no timeouts or cookie jar, so those come from the
     * engine's base client.
     */
    private static OkHttpClient initYMOkHttp() {
        if (sYMOkHttpClient == null) {
            OkHttpEngine engine = OkHttpEngine.getInstance();
            OkHttpClient.Builder builder = engine.getOkHttpClient()
                    .newBuilder()
                    .addInterceptor(new CacheInterceptor());

            if (ConfigShared.instance().canLog()) {
                builder.addInterceptor(getHttpLoggingInterceptor());
            }
            sYMOkHttpClient = builder.build();
        }
        return sYMOkHttpClient;
    }

    /**
     * 日志拦截器
     */
    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message ->
                printJson("okhttp", message));
        // BODY level logs request and response lines, headers and bodies, handing each logged line
        // to printJson.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }


    /**
     * Only clears the caches; clients built by initOkHttp are held solely through their Retrofit,
     * so they are rebuilt along with it.
     */
    public static void destroy() {
        retrofitBuild = null;
        retrofitBuild2 = null;
        sYMRetrofitApi = null;
        sYMOkHttpClient = null;
    }


    /**
     * Pretty-prints text starting with { or [ using four-space indentation, falls back to the raw
     * text when it isn't valid JSON, then logs the result in chunks.
     */
    private static void printJson(String tag, String json) {
        String message;
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                message = jsonObject.toString(4);
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                message = jsonArray.toString(4);
            } else {
                message = json;
            }
        } catch (JSONException e) {
            message = json;
            e.printStackTrace();
        }

        String[] lines;
        if (LINE_SEPARATOR != null) {
            lines = message.split(LINE_SEPARATOR);
            StringBuilder jsonContent = new StringBuilder();
            for (String line : lines) {
                jsonContent.append(line).append("\n");
                // Whole lines are grouped until the buffer reaches 1980 characters and then
                // flushed. With 1000-character lines the buffer holds 1001, then 2002, so two
                // lines go into each log call. A single line longer than the threshold is still
                // logged in one piece.
                if (jsonContent.length() >= 1980) {
                    Log.d(tag, jsonContent.toString());
                    jsonContent = new StringBuilder();
                }
            }
            if (jsonContent.length() > 0) {
                Log.d(tag, jsonContent.toString());
            }
        } else {
            Log.d(tag, message);
        }
    }
}
