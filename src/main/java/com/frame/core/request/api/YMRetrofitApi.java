package com.frame.core.request.api;

import com.frame.core.model.ym.YMBean;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * 管家接口
 *
 */
public interface YMRetrofitApi {
    /**
     * 获取token
     */
    @GET("sys/GetAccessToken")
    Flowable<YMBean> getYMToken(@QueryMap Map<String, String> map);

    /**
     * 发送打印内容
     */
    @Multipart
    @POST("sys/PrintHtmlTemplate")
    Flowable<YMBean> printContnet(@PartMap Map<String, RequestBody> maps);

}
