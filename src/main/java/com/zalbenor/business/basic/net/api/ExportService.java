/*
 * Declares Retrofit endpoints that download Excel exports from the data_update, shop and order
 * services. Every method returns Observable<ResponseBody>, so the file bytes stay unparsed and the
 * subscriber must read and close the body itself. Filters are passed as query parameters, either
 * from a map or, in downOutInExcel, as named arguments. Only downGoodsCodeExcel sends its criteria
 * as a request body, serialised by the converter configured on Retrofit.
 */
package com.zalbenor.business.basic.net.api;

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
 * Des: Excel导出
 */
public interface ExportService {

    @GET("data_update/v1/statis/costomer/goods/excel")
    Observable<ResponseBody> downCustomerGoodsExcel(@QueryMap Map<String, String> map);

    @GET("shop/v1/shops/{shopId}/purchaseExcel")
    Observable<ResponseBody> downPurchaseExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    @GET("shop/v1/lossorder/list/{shopId}/excel")
    Observable<ResponseBody> downDamageDataExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    @GET("order/v1/shops/{shopId}/orders/excel")
    Observable<ResponseBody> downShopDataExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    @GET("data_update/v1/merchant/shops/{shopId}/transactions/excel")
    Observable<ResponseBody> downTransactionExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    @GET("data_update/v1/shops/{shopId}/salegoods/excel")
    Observable<ResponseBody> downSaleGoodsExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    @GET("data_update/v1/stockinorders/list/excel")
    Observable<ResponseBody> downStockinordersExcel(@QueryMap Map<String, String> map);

    @GET("data_update/v1/stockoutorders/list/excel")
    Observable<ResponseBody> downStockoutordersExcel(@QueryMap Map<String, String> map);

    @GET("data_update/v1/goods/sales/data/excel")
    Observable<ResponseBody> downSalesGoodsExcel(@QueryMap Map<String, String> map);

    /**
     * 根据条形码查询导出
     */
    @POST("data_update/v1/shops/goods/sku/code/excel")
    Observable<ResponseBody> downGoodsCodeExcel(@Body Map<String, Object> map);

    /**
     * Each argument becomes one named query parameter. The three ints are always sent, while a
     * null shopsGoodsId or email is left out of the URL.
     */
    @GET("data_update/v1/shops/shopgoods/stock/detail/excel")
    Observable<ResponseBody> downOutInExcel(@Query("shop_id") int shopId,
                                            @Query("warehouse_id") int warehouseId,
                                            @Query("shops_goods_id") String shopsGoodsId,
                                            @Query("export_type") int exportType,
                                            @Query("email") String email);
}
