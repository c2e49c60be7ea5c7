/*
 * Retrofit converter factory placed ahead of the JSON converter. It returns an EmptyEntity instead
 * of parsing when a response body has zero length or is not declared as application/json. Every
 * other body is handed unchanged to the next converter Retrofit would have chosen.
 */
package com.zalbenor.data.net;

import com.frame.core.util.utils.LogUtils;
import com.zalbenor.data.entity.EmptyEntity;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NoBodyConverterFactory extends Converter.Factory {

    public static NoBodyConverterFactory create() {
        return new NoBodyConverterFactory();
    }

    private NoBodyConverterFactory() {

    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // nextResponseBodyConverter skips this factory and finds the following one, so the JSON
        // parsing registered after it still handles real JSON bodies.
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // A zero Content-Length yields an empty instance instead of a parse error. An
                // unknown length (-1) falls through.
                if (body.contentLength() == 0) {
                    // The body is closed because it is never read, which releases the underlying
                    // response.
                    body.close();
                    return new EmptyEntity();
                } else {
                    // Only type and subtype are compared, so a charset parameter still parses.
                    if (body.contentType() == null || !"application".equals(body.contentType().type())
                            || !"json".equals(body.contentType().subtype())) {
                        // The content type that caused the skip is logged. An EmptyEntity is
                        // returned whatever return type the call declares.
                        LogUtils.d("NoBodyConverterFactory", String.valueOf(body.contentType()));
                        body.close();
                        return new EmptyEntity();
                    } else {
                        return delegate.convert(body);
                    }

                }
            }
        };
    }
}
