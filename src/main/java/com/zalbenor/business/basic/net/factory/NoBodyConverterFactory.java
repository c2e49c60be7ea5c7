/*
 * Wraps whichever Retrofit response converter comes next for the requested type. The wrapper
 * returns an EmptyEntity when the body is empty or is not application/json, and otherwise hands
 * the body to that converter. Only the static create method can build an instance.
 */
package com.zalbenor.business.basic.net.factory;

import com.frame.core.util.utils.LogUtils;
import com.zalbenor.business.basic.net.EmptyEntity;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.MediaType;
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
        // nextResponseBodyConverter searches only the factories registered after this one, so this
        // factory must be added before the JSON converter factory it delegates to.
        final Converter<ResponseBody, ?> converter = retrofit.nextResponseBodyConverter(this, type, annotations);
        // A Content-Type of application/json; charset=utf-8 splits into type application and
        // subtype json and is delegated. text/html, or a missing header, yields an EmptyEntity. A
        // length of -1 (unknown) is not zero, so such bodies go on to the content-type check.
        return (Converter<ResponseBody, Object>) value -> {
            //关键点，作判断，不是json类型就直接返回一个空的实例
            if (value.contentLength() == 0) {
                // The body is never read on this branch, so it is closed here to release the
                // underlying response.
                value.close();
                return new EmptyEntity();
            } else if (value.contentType() == null
                    || !"application".equals(value.contentType().type())
                    || !"json".equals(value.contentType().subtype())) {
                LogUtils.d("NoBodyConverterFactory", String.valueOf(value.contentType()));
                value.close();
                return new EmptyEntity();
            } else {
                // Only here is the body consumed, by the delegate converter.
                return converter.convert(value);
            }
        };
    }
}
