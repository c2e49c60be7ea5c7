package com.frame.core.request.api;

import com.frame.core.model.customer.CustomerListBean;
import com.frame.core.model.finance.ExportTasksBean;
import com.frame.core.model.goods.GoodsLabelBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.stock.StockLogBean;
import com.frame.core.model.supplier.SupplierGoodsListBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.request.entity.PageEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @Description 其他
 */
public interface DataApi {
    /**
     * 获取导出数量
     */
    @GET("data_update/v2/export/tasks/successed/count")
    Flowable<Map<String, Integer>> successExportCount(@Query("shop_id") int shopId);

    /**
     * 获取导出列表
     */
    @GET("data_update/v2/export/tasks/list")
    Flowable<PageEntity<List<ExportTasksBean>>> getExportTasksList(@QueryMap Map<String, Object> map);

    /**
     * 重新导出
     */
    @GET("data_update/v2/export/tasks/restart")
    Flowable<Object> restartExportTasks(@Query("export_id") int export_id);

    /**
     * 添加下载次数
     */
    @GET("data_update/v2/export/tasks/downloadNumAdd")
    Flowable<Object> addTasksCount(@Query("export_id") int export_id);

    /**
     * 删除导出数据
     */
    @GET("data_update/v2/export/tasks/delete")
    Flowable<Object> deleteExportTasks(@Query("shopId") int shopId, @Query("export_id") int export_id);

    /**
     * 增量同步客户
     */
    @GET("data_update/v2/merchant/shops/{shopId}/customers/byupdatetime")
    Flowable<CustomerListBean> getCustomers(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * 获取增量折扣
     */
    @GET("data_update/v2/merchant/shops/{shopId}/customers/discount")
    Flowable<ResponseBody> getNewDiscounts(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * 获取增量商品-new
     */
    @GET("data_update/v2/shops/{shopid}/goods/byupdatetime")
    Flowable<ResponseBody> getNewGoods(@Path("shopid") int shopid, @QueryMap Map<String, String> map);

    /**
     * 获取增量商品-old
     */
    @GET("data_update/v2/shops/{shopid}/goods/byupdatetime")
    Flowable<GoodsListBean> getSingleGoods(@Path("shopid") int shopid, @QueryMap Map<String, String> map);

    /**
     * 增量同步供应商商品
     */
    @GET("data_update/v2/shops/{shopid}/supplier/goods/byupdatetime")
    Flowable<SupplierGoodsListBean> getSupplierGoodss(@Path("shopid") int shopid, @QueryMap Map<String, String> map);

    /**
     * 增量同步供应商
     */
    @GET("data_update/v2/merchant/shops/{shopId}/supplier")
    Flowable<SupplierListBean> getSuppliers(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * 批量获取商品标签
     */
    @GET("data_update/v2/shops/goods/code/byupdatetime")
    Flowable<GoodsLabelBean> getGoodsLabel(@QueryMap Map<String, String> map);

    /**
     * 库存报损
     */
    @POST("data_update/v2/shopdatestocklog/add")
    Flowable<ResponseBody> shopStockLogAdd(@QueryMap Map<String, String> options);

    /**
     * 报损记录
     */
    @GET("data_update/v2/shopdatestocklog/list")
    Flowable<StockLogBean> shopStockLogList(@QueryMap Map<String, String> param);

}
