/*
 * Declares Retrofit endpoints of the order service for merged sales orders and their history,
 * extra fee items, the third/order endpoints, online refunds, shipping, and pad draft orders. Each
 * method builds one request from its relative path. It fills {placeholders} from @Path arguments,
 * turns @Query and @QueryMap values into the query string, and serialises @Body objects with the
 * converter configured on the Retrofit instance. Callers get an RxJava Observable that emits the
 * parsed result.
 */
package com.zalbenor.business.basic.net.api;

import com.zalbenor.business.basic.model.draft.DeleteDraftBean;
import com.zalbenor.business.basic.model.draft.DraftListEntity;
import com.zalbenor.business.basic.model.draft.DraftLogsEntity;
import com.zalbenor.business.basic.model.order.AdditionalBean;
import com.zalbenor.business.basic.model.order.OrderDetailEntity;
import com.zalbenor.business.basic.model.order.OrderListBean;
import com.zalbenor.business.basic.model.order.OrderListEntity;
import com.zalbenor.business.basic.model.order.OrderResultEntity;
import com.zalbenor.business.basic.model.order.OrderUpdateBean;
import com.zalbenor.business.basic.model.outin.SendListBean;
import com.zalbenor.business.basic.model.outin.SendResultBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.params.DraftParam;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.basic.params.OrderParams;
import com.zalbenor.business.basic.params.SendParams;
import com.zalbenor.business.basic.params.UniteOrderParam;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Des: 销货单数据
 */
public interface OrderService {

    @GET("order/v1/shops/order/addtionalfree/lists")
    Observable<List<AdditionalBean>> additionalFreeList(@Query("shop_id") int shop_id);

    @POST("order/v1/shops/order/addtionalfree/add")
    Observable<AdditionalBean> additionalFreeAdd(@Body Map<String, Object> params);

    @GET("order/v1/merchant/shops/{shopId}/merge/orders")
    Observable<OrderListEntity> getOrderList(@Path("shopId") int shopId,
                                             @QueryMap Map<String, String> map);

    /**
     * orderSn is URL-encoded into the path, and a null orderSn makes Retrofit throw while building
     * the request. A null cancelRemark simply drops the cancel_remark parameter.
     */
    @PUT("order/v1/merchant/shops/{shopId}/merge/orders/{order_sn}/cancel")
    Observable<EmptyEntity> cancelOrder(@Path("shopId") int shopId,
                                        @Path("order_sn") String orderSn,
                                        @Query("cancel_remark") String cancelRemark);

    @PUT("order/v1/order/online/refund/again")
    Observable<EmptyEntity> onlineApple(@Query("shop_id") int shopId,
                                        @Query("order_merge_id") int mergeOrderId,
                                        @Query("refund_id") String refundId);

    @GET("order/v1/merchant/shops/{shopId}/merge/orders/{order_sn}")
    Observable<OrderDetailEntity> getOrderData(@Path("shopId") int shopId,
                                               @Path("order_sn") String orderSn);

    /**
     * shop_id comes from the named argument, so a shop_id entry in the map would add a second
     * shop_id parameter to the URL.
     */
    @GET("order/v1/merchant/shops/orders/history/details")
    Observable<OrderDetailEntity> getOrderHistoryData(@Query("shop_id") int shopId,
                                                      @QueryMap Map<String, String> map);

    @GET("order/v1/merchant/shops/orders/history")
    Observable<OrderListBean> ordersHistory(@Query("shop_id") int shopId,
                                            @Query("merge_order_id") int merge_order_id);

    /**
     * createOrder and updateOldOrder send the same UniteOrderParam body. Creating an order is a
     * POST, while changing an existing one is a PUT to the mergeorder/change path.
     */
    @POST("order/v1/merchant/shops/merge/orders/create")
    Observable<OrderResultEntity> createOrder(@Body UniteOrderParam orderParam);

    @PUT("order/v1/merchant/shops/mergeorder/change")
    Observable<OrderResultEntity> updateOldOrder(@Body UniteOrderParam orderParam);

    /**
     * shareTime and updatePaymentType send a free-form map as the body, so its keys must match the
     * names the server reads, since no model class fixes them.
     */
    @PUT("order/v1/merchant/shops/mergeorder/change/sharetime")
    Observable<EmptyEntity> shareTime(@Body Map<String, Object> map);

    @PUT("order/v1/merchant/shops/mergeorder/update/paymenttype")
    Observable<EmptyEntity> updatePaymentType(@Body Map<String, Object> map);

    @GET("order/v1/third/order/list")
    Observable<OrderListEntity> getStayOrderList(@QueryMap Map<String, String> map);

    /**
     * All three identifiers are primitive ints and are always sent, so warehouse_id cannot be
     * omitted; the caller must supply a value.
     */
    @GET("order/v1/third/order/detail")
    Observable<OrderDetailEntity> getOrderStayData(@Query("shop_id") int shopId, @Query("merge_order_id") int order_merge_id
            , @Query("warehouse_id") int warehouse_id);

    @PUT("order/v1/third/order/cancel")
    Observable<EmptyEntity> cancelStayOrder(@Body OrderParams.Cancel params);

    @PUT("order/v1/third/order/update")
    Observable<OrderUpdateBean> updateOrder(@Body OrderParams.Update params);

    /**
     * Emits one string map per payment record, so values are looked up by the server's key names
     * rather than through a bean.
     */
    @GET("order/v1/order/online/pay/list")
    Observable<List<Map<String, String>>> onlinePayList(@Query("shop_id") int shopId, @Query("order_merge_id") int orderMergeId);

    /**
     * 待出货客户订单
     */
    @GET("order/v1/shops/send/customer/orders/list")
    Observable<SendListBean> getSendCustomerOrderList(@QueryMap Map<String, Object> map);

    /**
     * 待出货列表
     */
    @GET("order/v1/shops/send/orders/list")
    Observable<SendListBean> getSendOrderList(@QueryMap Map<String, Object> map);

    /**
     * 创建发货单
     */
    @POST("order/v1/shops/send/create")
    Observable<ArrayList<SendResultBean>> createSendOrder(@Body SendParams.Create params);

    /**
     * This PUT has no body and sends all three identifiers as query parameters; a null orderSn or
     * stockId is left out.
     */
    @PUT("order/v1/shops/send/stock/cancel")
    Observable<EmptyEntity> cancelSendStock(@Query("shop_id") int shopId, @Query("order_sn") String orderSn
            , @Query("stock_id") String stockId);

    /**
     * Emits the counts as a string-keyed map rather than a bean, so callers read each count by its
     * response key.
     */
    @GET("order/v1/merchant/shops/{shopId}/merge/orders/count/new")
    Observable<Map<String, String>> countOrderNew(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * 创建草稿
     */
    @POST("order/v1/merchant/shops/{shopId}/pad/draftorders")
    Observable<DraftParam> uploadDraft(@Path("shopId") int shopId, @Body DraftParam draftParam);

    /**
     * Mixes all three parameter kinds: shopId in the path, warehouse_id in the query and the
     * GoodsParams.Draft object as the body.
     */
    @POST("order/v1/shops/{shopId}/pad/draftorders/pending")
    Observable<List<String>> pendingDraft(@Path("shopId") int shopId, @Query("warehouse_id") int warehouseId, @Body GoodsParams.Draft draft);

    /**
     * 草稿列表
     */
    @GET("order/v1/merchant/shops/{shopId}/pad/draftorders")
    Observable<DraftListEntity> draftList(@Path("shopId") int shopId, @QueryMap Map<String, String> params);


    @GET("order/v1/merchant/shops/{shopId}/pad/draftorder/logs")
    Observable<DraftLogsEntity> draftLogs(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    /**
     * Both the shop and warehouse ids are path segments here, while restoreDraft sends the same
     * ids as query parameters; in both cases sn goes in the query string.
     */
    @PUT("order/v1/shops/{shopId}/{warehouseId}/draftorders/batchcancel")
    Observable<DeleteDraftBean> batchCancel(@Path("shopId") int shopId, @Path("warehouseId") int warehouseId, @Query("sn") String sn);

    /**
     * 恢复单据
     */
    @POST("order/v1/recovery/draftorder/status")
    Observable<EmptyEntity> restoreDraft(@Query("shop_id") int shopId, @Query("warehouse_id") int warehouseId, @Query("sn") String sn);

    /**
     * Declared with Object as its result, so the response is parsed without a model class. Every
     * argument except shopId is a query parameter.
     */
    @PUT("order/v1/shops/{shopId}/draftorders/setStatus")
    Observable<Object> setDraftStatus(@Path("shopId") int shopId, @Query("warehouse_id") int warehouseId, @Query("sn") String sn,
                                      @Query("is_edit") int isEdit, @Query("edit_equipment_sn") String editEquipmentSn);
}
