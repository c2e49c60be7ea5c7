/*
 * Picks what a Retrofit response body becomes. Zero-length bodies, and bodies whose content type
 * is missing or is not application/json, are closed and turned into an EmptyEntity. Every other
 * body is passed to the next converter registered after this factory.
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

public class NoBodyConverterFactory extends Converter.Factory {

    public static NoBodyConverterFactory create() {
        return new NoBodyConverterFactory();
    }

    private NoBodyConverterFactory() {}

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The next converter is looked up once per type, skipping this factory, so a JSON
        // converter registered later does the real parsing.
        final Converter<ResponseBody, ?> nextResponseBodyConverter = retrofit.nextResponseBodyConverter(this, type, annotations);
        // Only the type and subtype are compared, so "application/json; charset=utf-8" still
        // reaches the next converter, while "text/plain" or a missing content type gives
        // EmptyEntity.
        return (Converter<ResponseBody, Object>) value -> {
           // Only a length of exactly 0 yields an empty instance; an unknown length (-1) still falls through.
           if (value.contentLength() == 0) {
               // The body is closed here because nothing else will read it.
               value.close();
               return new EmptyEntity();
           } else if (value.contentType() == null || !Objects.equals(value.contentType().type() + "/" + value.contentType().subtype(), "application/json")) {
               LogUtils.d("NoBodyConverterFactory", String.valueOf(value.contentType()));
               value.close();
               return new EmptyEntity();
           }
           return nextResponseBodyConverter.convert(value);
        };
    }
}
