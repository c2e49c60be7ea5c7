/*
 * Retrofit endpoints for system-level calls that fetch the service address table, upload a base64
 * image and read encryption parameters, each returned as an Observable.
 */
package com.zalbenor.business.basic.net.api;

import com.zalbenor.business.basic.model.customer.EncryptionBean;
import com.zalbenor.business.basic.model.user.ApiBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SystemService {

    @GET("user/v1/system/services")
    Observable<Map<String, ApiBean>> getServiceApi();

    /**
     * Form-encoded POST, so the whole image travels as base64 text in the file field.
     */
    @FormUrlEncoded
    @POST("media/v1/images/base64")
    Observable<Map<String, String>> uploadImg(@Field("file") String file);

    @GET("system/v1/middle/encryption/parameter")
    Observable<EncryptionBean> encryptionParameter(@Query("id") String id);
}
