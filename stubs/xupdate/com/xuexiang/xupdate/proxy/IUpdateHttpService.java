// Stand-in for XUpdate (com.xuexiang.xupdate): the app's own HTTP client for the version check.
package com.xuexiang.xupdate.proxy;

import androidx.annotation.NonNull;

import java.util.Map;

public interface IUpdateHttpService {

    void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack);

    void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack);

    interface Callback {
        /** The response body as text. */
        void onSuccess(String result);

        void onError(Throwable error);
    }
}
