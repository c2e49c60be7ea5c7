package com.frame.core.request.api;

import com.frame.core.model.HomeIndexBean;
import com.frame.core.model.customer.CustomerDetailBean;
import com.frame.core.model.customer.CustomerTrendBean;
import com.frame.core.model.customer.StatisticListBean;
import com.frame.core.model.goods.QuickItemNoBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 报表api
 *
 */
public interface ReportApi {
    /**
     * 首页统计分析
     *
     * @param shop_id 过滤客户id
     */
    @GET("report/v2/analysis/total")
    Flowable<HomeIndexBean.Top> analysisTotal(@Query("shop_id") int shop_id, @Query("start_time") String start_time, @Query("end_time") String end_time);

    /**
     * 获取统计分析样式
     *
     * @param shop_id 过滤客户id
     */
    @GET("report/v2/get/analysis/setup")
    Flowable<HomeIndexBean.Setup> analysisSetup(@Query("shop_id") int shop_id);

    /**
     * 客户收益走势表
     *
     * @param shopId 过滤客户id
     * @param uid    客户id
     */
    @GET("report/v2/report/shop/{shopId}/customer/{uid}/profit/trend")
    Flowable<List<CustomerTrendBean>> getCustomerProfitTrend(@Path("shopId") int shopId, @Path("uid") int uid, @Query("starttime") String starttime, @Query("endtime") String endtime);

    /**
     * 客户详情
     *
     * @param shopId 过滤客户id
     * @param uid    客户id
     */
    @GET("report/v2/report/shop/{shopId}/customer/{uid}/sale/statistics")
    Flowable<CustomerDetailBean> getSaleStatistic(@Path("shopId") int shopId, @Path("uid") int uid, @Query("starttime") String starttime, @Query("endtime") String endtime);

    /**
     * 商品统计情况
     */
    @GET("report/v2/report/shop/{shopId}/customer/{buyer_id}/goods/statistics")
    Flowable<StatisticListBean> getGoodsStatistics(@Path("shopId") int shopId, @Path("buyer_id") int uid, @QueryMap Map<String, String> queries);

    /**
     * 查询客户常用品项
     */
    @GET("report/v2/report/shop/{shopId}/customer/{uid}/goods")
    Flowable<QuickItemNoBean> getRecentItemNos(@Path("shopId") int shopId, @Path("uid") int uid, @QueryMap Map<String, String> queries);
}
