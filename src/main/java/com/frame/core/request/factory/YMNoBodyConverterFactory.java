/*
 * Turns zero-length bodies, and bodies whose content type is not equal to the parsed
 * "application/json; charset=utf-8", into an EmptyEntity. Any other body is passed to the next
 * converter registered after this factory.
 */
package com.frame.core.request.factory;

import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.util.utils.LogUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class YMNoBodyConverterFactory extends Converter.Factory {

    public static YMNoBodyConverterFactory create() {
        return new YMNoBodyConverterFactory();
    }

    private YMNoBodyConverterFactory() {}

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The next converter is looked up once, skipping this factory, so a converter registered
        // later parses the JSON bodies that pass the checks.
        final Converter<ResponseBody, ?> nextResponseBodyConverter = retrofit.nextResponseBodyConverter(this, type, annotations);
        return (Converter<ResponseBody, Object>) value -> {
            if (value.contentLength() == 0) {
                return new EmptyEntity();
            } else if (!Objects.equals(value.contentType(), MediaType.parse("application/json; charset=utf-8"))) {
                LogUtils.d("NoBodyConverterFactory", value.contentType().toString());
                return new EmptyEntity();
            }
            return nextResponseBodyConverter.convert(value);
        };
    }
}
