package com.frame.core.request.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @Description 导出Api
 */
public interface ExportApi {

    /**
     * 下盘点单Excle
     */
    @GET("data_update/v2/merchant/shops/inventory/export")
    Observable<ResponseBody> downCheckListExcel(@QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 下单Excle
     */
    @GET("data_update/v2/shops/operate/excel")
    Observable<ResponseBody> downOperateExcel(@QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 下账单Excle
     */
    @GET("data_update/v2/merchant/shops/{shopId}/transactions/excel")
    Observable<ResponseBody> downTransactionExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 下客户Excle
     */
    @GET("data_update/v2/merchant/shops/customers/customerArrearsData/excel")
    Observable<ResponseBody> downCustomerListExcel(@QueryMap Map<String, Object> options, @Query("is_async") int is_async);

    /**
     * 下采购Excle
     */
    @GET("data_update/v2/shops/{shopId}/purchaseExcel")
    Observable<ResponseBody> downPurchaseExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 下入库单Excle
     */
    @GET("data_update/v2/stockinorders/list/excel")
    Observable<ResponseBody> downStockinordersExcel(@QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 下出库单Excle
     */
    @GET("data_update/v2/stockoutorders/list/excel")
    Observable<ResponseBody> downStockoutordersExcel(@QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 下供应商Excle
     */
    @GET("data_update/v2/shops/{shopId}/supplier/{supplierId}/excel")
    Observable<ResponseBody> downSupplierExcel(@Path("shopId") int shopId, @Path("supplierId") int supplierId, @QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 下调拨Excle
     */
    @GET("data_update/v2/shops/{shopId}/allocationExcel")
    Observable<ResponseBody> downAllotExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 在售商品Excle
     */
    @GET("data_update/v2/shops/{shopId}/salegoods/excel")
    Observable<ResponseBody> downSaleGoodsExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 店数据Excle
     */
    @GET("data_update/v2/shops/{shopId}/orders/excel")
    Observable<ResponseBody> downShopDataExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 报损Excle
     */
    @GET("data_update/v2/lossorder/list/{shopId}/excel")
    Observable<ResponseBody> downDamageDataExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 客户商品统计Excle
     */
    @GET("data_update/v2/statis/costomer/goods/excel")
    Observable<ResponseBody> downCustomerGoodsExcel(@QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 商品销售数据Excle
     */
    @GET("data_update/v2/goods/sales/data/excel")
    Observable<ResponseBody> downSalesGoodsExcel(@QueryMap Map<String, String> options, @Query("is_async") int is_async);

    /**
     * 进销存Excle
     */
    @GET("data_update/v2/shops/shopgoods/stock/detail/excel")
    Observable<ResponseBody> downOutInExcel(@Query("shop_id") int shop_id, @Query("warehouse_id") int warehouse_id, @Query("shops_goods_id") String shops_goods_id, @Query("export_type") int export_type, @Query("email") String email, @Query("is_async") int is_async);

    /**
     * 即时库存Excle
     */
    @GET("data_update/v2/shops/{shopId}/shopgoods/stock")
    Observable<ResponseBody> downStockExcel(@Path("shopId") int shopId, @Query("warehouse_id") int warehouse_id, @Query("goodsIds") String goodsIds, @Query("export_type") int export_type, @Query("email") String email, @Query("is_async") int is_async);

    /**
     * 导出二维码
     */
    @POST("data_update/v2/shops/goods/sku/code/excel")
    Observable<ResponseBody> downGoodsCodeExcel(@Body Map<String, Object> options, @Query("is_async") int is_async);

}
