/*
 * Declares Retrofit endpoints of the report service for analysis settings, a sales overview over a
 * time range, per-customer sales statistics and a customer's recent goods.
 */
package com.zalbenor.business.basic.net.api;

import com.zalbenor.business.basic.model.HomeIndexBean;
import com.zalbenor.business.basic.model.customer.CustomerDetailBean;
import com.zalbenor.business.basic.model.goods.QuickItemNoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Des: 报表相关
 */
public interface ReportService {

    /**
     * 数据分析设置
     */
    @GET("report/v1/get/analysis/setup")
    Observable<HomeIndexBean.Setup> analysisSetup(@Query("shop_id") int shopId);

    /**
     * 销售概览
     */
    @GET("report/v1/analysis/total")
    Observable<HomeIndexBean.Top> analysisTotal(@Query("shop_id") int shopId,
                                                @Query("start_time") String startTime,
                                                @Query("end_time") String endTime);

    /**
     * The time bounds are named starttime and endtime here but start_time and end_time in
     * analysisTotal. Both are sent as the given strings, and a null bound is left out.
     */
    @GET("report/v1/report/shop/{shopId}/customer/{uid}/sale/statistics")
    Observable<CustomerDetailBean> getSaleStatistic(@Path("shopId") int shopId, @Path("uid") int uid,
                                                    @Query("starttime") String starttime, @Query("endtime") String endtime);

    /**
     * shopId and uid locate the customer in the path, and any other criteria come only from the
     * map.
     */
    @GET("report/v1/report/shop/{shopId}/customer/{uid}/goods")
    Observable<QuickItemNoBean> getRecentItemNos(@Path("shopId") int shopId, @Path("uid") int uid, @QueryMap Map<String, String> map);

}
