/*
 * Carries XUpdate's version-check requests over OkHttp: asyncGet turns the parameters into query
 * parameters, asyncPost into a form body, and both pass the request to enqueue, which runs it off
 * the caller's thread and reports the body text or an IOException.
 */
package com.zalbenor.business.util;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * XUpdate's network access for the version check: a plain OkHttp GET or form POST whose body text
 * goes back to XUpdate.
 */
public class XUpdateHttpService implements IUpdateHttpService {
    /**
     * One client per service object, so its connection pool is shared by every call it makes.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        // HttpUrl.get throws on a malformed URL before any request is queued, so no callback fires
        // then.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Values go through String.valueOf, so a null value is sent as the text null.
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Both callbacks run on an OkHttp worker thread, not the main thread.
                callBack.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // string() reads the whole body and closes it; the other branch closes the
                // response itself so the connection is released.
                if (response.isSuccessful() && response.body() != null) {
                    callBack.onSuccess(response.body().string());
                } else {
                    response.close();
                    callBack.onError(new IOException("HTTP " + response.code()));
                }
            }
        });
    }
}
