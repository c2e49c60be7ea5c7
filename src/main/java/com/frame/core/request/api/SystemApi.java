/*
 * Declares Retrofit endpoints for system-level calls. Each method returns an RxJava Flowable that
 * sends the request only when subscribed. The calls fetch encryption parameters by version id,
 * upload a file or a discount text file as one multipart part, post an image as a base64 form
 * field, and read the map of service entries.
 */
package com.frame.core.request.api;

import com.frame.core.model.customer.EncryptionBean;
import com.frame.core.model.user.ApiBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 系统Api
 *
 */
public interface SystemApi {

    /**
     * 获取加密参数
     *
     * @param version 当前加密版本
     * @return EncryptionBeanFlowable 加密参数
     */
    @GET("system/v2/middle/encryption/parameter")
    Flowable<EncryptionBean> encryptionParameter(@Query("id") String version);

    /**
     * Sends a single multipart part. The reply comes back as a raw ResponseBody, so the caller
     * must read and parse the body itself.
     */
    @Multipart
    @POST("system/v2/merchant/data/upload")
    Flowable<ResponseBody> upFile(@Part MultipartBody.Part part);

    /**
     * 通过txt文件上传客户优惠
     */
    @Multipart
    @POST("payment/v2/merchant/shops/customers/discount/bytxt")
    Flowable<ResponseBody> uploadDBDiscountTXT(@Part MultipartBody.Part part);

    /**
     * The whole image goes as one base64 string in the form field "file". The reply is read as a
     * flat string map.
     */
    @FormUrlEncoded
    @POST("media/v2/images/base64")
    Flowable<Map<String, String>> uploadImg(@Field("file") String base64str);

    /**
     * 获取所有服务域名
     */
    @GET("user/v2/system/services")
    Flowable<Map<String, ApiBean>> getServiceApi();
}
