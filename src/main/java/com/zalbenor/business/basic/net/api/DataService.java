/*
 * Declares the Retrofit endpoints of the data_update service. They pull goods, customers,
 * suppliers, supplier goods, discounts, goods labels and stock logs, and one call adds a stock
 * log. Each method maps to one HTTP request: the relative path is resolved against the Retrofit
 * base URL, {placeholders} are filled from @Path arguments, and every map entry is appended as a
 * query parameter. Results arrive as RxJava Observables, most parsed into model beans, while
 * getNewGoods and getNewDiscounts hand back the raw ResponseBody.
 */
package com.zalbenor.business.basic.net.api;

import com.zalbenor.business.basic.model.customer.CustomerListBean;
import com.zalbenor.business.basic.model.goods.GoodsLabelBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.stock.StockLogBean;
import com.zalbenor.business.basic.model.supplier.SupplierGoodsListBean;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DataService {

    @GET("data_update/v1/shops/{shopid}/goods/byupdatetime")
    Observable<GoodsListBean> getSingleGoods(@Path("shopid") int shopid, @QueryMap Map<String, String> map);

    /**
     * Calls the same URL as getSingleGoods, but also sends the x-merchant-id header and returns
     * the unparsed body, which the caller must read and close.
     */
    @GET("data_update/v1/shops/{shopid}/goods/byupdatetime")
    Observable<ResponseBody> getNewGoods(@Path("shopid") int shopid, @QueryMap Map<String, String> map, @Header("x-merchant-id") String merchant_id);

    /**
     * Every method here that takes merchant_id sends it as the x-merchant-id header, and Retrofit
     * leaves that header off when the value is null.
     */
    @GET("data_update/v1/merchant/shops/{shopId}/customers/byupdatetime")
    Observable<CustomerListBean> getCustomers(@Path("shopId") int shopid, @QueryMap Map<String, String> map, @Header("x-merchant-id") String merchant_id);

    @GET("data_update/v1/merchant/shops/{shopId}/supplier")
    Observable<SupplierListBean> getSuppliers(@Path("shopId") int shopId, @QueryMap Map<String, String> params, @Header("x-merchant-id") String merchant_id);

    @GET("data_update/v1/shops/{shopid}/supplier/goods/byupdatetime")
    Observable<SupplierGoodsListBean> getSupplierGoodss(@Path("shopid") int shopId, @QueryMap Map<String, String> params,
                                                        @Header("x-merchant-id") String merchant_id);

    @GET("data_update/v1/merchant/shops/{shopId}/customers/discount")
    Observable<ResponseBody> getNewDiscounts(@Path("shopId") int shopId, @QueryMap Map<String, String> params, @Header("x-merchant-id") String merchant_id);

    @GET("data_update/v1/shops/goods/code/byupdatetime")
    Observable<GoodsLabelBean> getGoodsLabel(@QueryMap Map<String, String> params);

    @GET("data_update/v1/shopdatestocklog/list")
    Observable<StockLogBean> shopStockLogList(@QueryMap Map<String, String> params);

    @POST("data_update/v1/shopdatestocklog/add")
    Observable<ResponseBody> shopStockLogAdd(@QueryMap Map<String, String> params);

}
