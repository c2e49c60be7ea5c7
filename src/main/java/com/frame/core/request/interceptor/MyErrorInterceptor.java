package com.frame.core.request.interceptor;

import com.frame.core.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * A 401 answer means the login has expired: the main screen is told to open the re-login page.
 * The response itself goes on unchanged, so the caller still gets its error.
 */
public class MyErrorInterceptor implements Interceptor {
    private static final int UNAUTHORIZED = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == UNAUTHORIZED) {
            EventBus.getDefault().post(new BaseEvent.ReStart(response.message()));
        }
        return response;
    }
}
