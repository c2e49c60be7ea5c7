package com.frame.core.request.api;

import com.frame.core.model.draft.DraftListEntity;
import com.frame.core.model.draft.DraftLogsEntity;
import com.frame.core.model.draft.ShortageListBean;
import com.frame.core.model.draft.ShortageSummaryBean;
import com.frame.core.model.goods.RefundReminderBean;
import com.frame.core.model.order.AdditionalBean;
import com.frame.core.model.order.OrderDetailEntity;
import com.frame.core.model.order.OrderListBean;
import com.frame.core.model.order.OrderListEntity;
import com.frame.core.model.order.OrderReasonBean;
import com.frame.core.model.order.OrderResultEntity;
import com.frame.core.model.order.OrderUpdateBean;
import com.frame.core.model.outin.SendListBean;
import com.frame.core.model.outin.SendResultBean;
import com.frame.core.params.DraftParam;
import com.frame.core.params.GoodsParams;
import com.frame.core.params.OrderParams;
import com.frame.core.params.SendParams;
import com.frame.core.params.ShortageParams;
import com.frame.core.params.UniteOrderParam;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageEntity;

import io.reactivex.Flowable;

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
 * @Description 订单
 */
public interface OrderApi {

    /**
     * 待发变单
     */
    @PUT("order/v2/shops/{shopId}/{warehouseId}/draftorders/batchcancel")
    Flowable<Object> batchCancel(@Path("shopId") int shopId, @Path("warehouseId") int warehouseId, @Query("sn") String sn);

    /**
     * 获取进销存待发列表
     */
    @GET("order/v2/shops/send/orders/list")
    Flowable<SendListBean> getSendOrderList(@QueryMap Map<String, Object> map);

    /**
     * 获取进销存待发列表客单相关
     */
    @GET("order/v2/shops/send/customer/orders/list")
    Flowable<SendListBean> getSendCustomerOrderList(@QueryMap Map<String, Object> map);

    /**
     * 添加合单
     */
    @POST("order/v2/merchant/shops/merge/orders/create")
    Flowable<OrderResultEntity> createOrder(@Body UniteOrderParam params);

    /**
     * 创建待发单
     */
    @POST("order/v2/shops/send/create")
    Flowable<ArrayList<SendResultBean>> createSendOrder(@Body SendParams.Create param);

    /**
     * 获取客户常用商品
     */
    @GET("order/v2/merchant/shops/dailyGoods/customer")
    Flowable<List<Map<String, String>>> frequentGoods(@Query("shopId") int shopId, @Query("merchantId") int merchantId, @Query("customerId") int customerId);

    /**
     * 刷新订单分享状态
     */
    @PUT("order/v2/merchant/shops/mergeorder/change/sharetime")
    Flowable<Map<String, String>> shareOrderTime(@Body Map<String, Object> params);

    /**
     * 完成待发列表
     */
    @POST("order/v2/send/order/finish/get/list")
    Flowable<PageEntity<List<Map<String, String>>>> getFinishList(@Query("order_merge_ids") String order_merge_ids);

    /**
     * 获取线上是否支付成功的信息-code
     */
    @GET("order/v2/order/online/pay/list")
    Flowable<List<Map<String, String>>> onlinePayList(@Query("shop_id") int shop_id, @Query("order_merge_id") int order_merge_id);

    /**
     * 创建线上支付
     */
    @PUT("order/v2/order/online/pay")
    Flowable<Map<String, String>> onlinePay(@Query("shop_id") int shopId, @QueryMap Map<String, Object> map);

    /**
     * 线上退款
     */
    @PUT("order/v2/order/online/refund")
    Flowable<EmptyEntity> onlineRefund(@Query("shop_id") int shopId, @QueryMap Map<String, Object> map);

    /**
     * 线上退款再次申请
     */
    @PUT("order/v2/order/online/refund/again")
    Flowable<EmptyEntity> onlineApple(@Query("shop_id") int shopId, @Query("order_merge_id") int orderMergeId, @Query("refund_id") String refund_id);

    /**
     * 透支合单单据信息
     */
    @GET("order/v2/merchant/shops/orders/history/details")
    Flowable<OrderDetailEntity> getOrderHistoryData(@Query("shop_id") int shopId, @QueryMap Map<String, String> options);

    /**
     * 获取合单-草稿单信息
     */
    @GET("order/v2/merchant/shops/{shopId}/merge/orders/{order_sn}")
    Flowable<OrderDetailEntity> getOrderData(@Path("shopId") int shopId, @Path("order_sn") String order_sn);

    /**
     * 获取赊销还款历史
     */
    @GET("order/v2/merchant/shops/orders/history")
    Flowable<OrderListBean> ordersHistory(@Query("shop_id") int shopId, @Query("merge_order_id") int mergeOrderId);

    /**
     * 获取待发成功后的待发单列表
     */
    @POST("order/v2/send/order/finish")
    Flowable<ArrayList<SendResultBean>> orderFinish(@Query("order_merge_ids") String order_merge_ids);

    /**
     * 修改合单支付方式
     */
    @PUT("order/v2/merchant/shops/mergeorder/update/paymenttype")
    Flowable<EmptyEntity> updatePaymentType(@Body Map<String, Object> params);

    /**
     * 获取合单列表
     */
    @GET("order/v2/merchant/shops/{shopId}/merge/orders")
    Flowable<OrderListEntity> getOrderList(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * 获取合单数量
     */
    @GET("order/v2/merchant/shops/{shopId}/merge/orders/count/new")
    Flowable<Map<String, String>> countOrderNew(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * 获取合单列表(根据SN号过滤)
     */
    @GET("order/v2/merchant/shops/{shopId}/merge/orderSnList")
    Flowable<PageEntity<List<String>>> getOrderSnList(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * 判断是否需要显示减少进货价提示弹窗
     */
    @POST("order/v2/merchant/shops/merge/orders/refund/checkAndReturnRate")
    Flowable<RefundReminderBean> checkRefundReminder(@Body GoodsParams.Return param);

    /**
     * 通过草稿单创建新的合单
     */
    @PUT("order/v2/merchant/shops/mergeorder/change")
    Flowable<OrderResultEntity> updateOldOrder(@Body UniteOrderParam params);

    /**
     * 取消草稿单-code
     */
    @PUT("order/v2/merchant/shops/{shopId}/merge/orders/{order_sn}/cancel")
    Flowable<EmptyEntity> cancelOrder(@Path("shopId") int shopId, @Path("order_sn") String order_sn, @Query("cancel_remark") String cancel_remark);

    /**
     * 增加打印标签次数
     */
    @POST("order/v2/merchant/shops/merge/order/addOrderStickerCodePrintingRecord")
    Flowable<Object> addOrderNameRecord(@Body Map<String, Object> params);

    /**
     * 获取标签历史打印记录
     */
    @GET("order/v2/merchant/shops/merge/order/orderStickerCodePrintingRecord")
    Flowable<List<Map<String, String>>> getOrderNameRecord(@Query("draftOrderSn") String draftOrderSn);

    /**
     * 待发单-编辑/创建 同步
     */
    @PUT("order/v2/shops/{shopId}/draftorders/setStatus")
    Flowable<Object> setDraftStatus(@Path("shopId") int shopId, @Query("warehouse_id") int warehouse_id, @Query("sn") String sn, @Query("is_edit") int is_edit, @Query("edit_equipment_sn") String edit_equipment_sn);

    /**
     * 待发单列表
     */
    @GET("order/v2/merchant/shops/{shopId}/pad/draftorders")
    Flowable<DraftListEntity> draftList(@Path("shopId") int shopId, @QueryMap Map<String, String> param);

    /**
     * 草稿单日志
     */
    @GET("order/v2/merchant/shops/{shopId}/pad/draftorder/logs")
    Flowable<DraftLogsEntity> draftLogs(@Path("shopId") int shopId, @QueryMap Map<String, String> param);

    /**
     * 挂起草稿单
     */
    @POST("order/v2/shops/{shopId}/pad/draftorders/pending")
    Flowable<List<String>> pendingDraft(@Path("shopId") int shopId, @Query("warehouse_id") int warehouse_id, @Body GoodsParams.Draft param);

    /**
     * 恢复草稿单
     */
    @POST("order/v2/recovery/draftorder/status")
    Flowable<EmptyEntity> restoreDraft(@Query("shop_id") int shopId, @Query("warehouse_id") int warehouse_id, @Query("sn") String sn);

    /**
     * 更新草稿单分享状态
     */
    @PUT("order/v2/merchant/shops/draftorders/change/sharetime")
    Flowable<Map<String, String>> shareDraftTime(@Body Map<String, Object> params);

    /**
     * 取消待发单或退货
     */
    @PUT("order/v2/shops/send/stock/cancel")
    Flowable<EmptyEntity> cancelSendStock(@Query("shop_id") int shopId, @Query("order_sn") String order_sn, @Query("stock_id") String stock_id);

    /**
     * 暂挂订单列表
     */
    @GET("order/v2/third/order/list")
    Flowable<OrderListEntity> getStayOrderList(@QueryMap Map<String, String> map);

    /**
     * 上传草稿单:
     */
    @POST("order/v2/merchant/shops/{shopId}/pad/draftorders")
    Flowable<DraftParam> uploadDraft(@Path("shopId") int shopId, @Body DraftParam param);

    /**
     * 取消暂挂订单
     */
    @PUT("order/v2/third/order/cancel")
    Flowable<EmptyEntity> cancelStayOrder(@Body OrderParams.Cancel param);

    /**
     * 获得暂挂单据详情
     */
    @GET("order/v2/third/order/detail")
    Flowable<OrderDetailEntity> getOrderStayData(@Query("shop_id") int shopId, @Query("merge_order_id") int merge_order_id, @Query("warehouse_id") int warehouse_id);

    /**
     * 追单暂挂订单
     */
    @PUT("order/v2/third/order/update")
    Flowable<OrderUpdateBean> updateOrder(@Body OrderParams.Update param);

    /**
     * 分配暂挂单Vip
     */
    @PUT("order/v2/third/order/pick")
    Flowable<EmptyEntity> reasonStayOrder(@Body OrderParams.Reason param);

    /**
     * 取消原因列表
     */
    @GET("order/v2/third/pick/reason/list")
    Flowable<List<OrderReasonBean>> getReasonList(@Query("order_type") int order_type);

    /**
     * 追单状态更新
     */
    @PUT("order/v2/third/order/print/status")
    Flowable<Object> updatePrintStatus(@Body OrderParams.Print param);


    /**
     * 加料免单 列表
     */
    @GET("order/v2/shops/order/addtionalfree/lists")
    Flowable<List<AdditionalBean>> additionalFreeList(@Query("shop_id") int shopId);

    /**
     * 加料免单 添加
     */
    @POST("order/v2/shops/order/addtionalfree/add")
    Flowable<AdditionalBean> additionalFreeAdd(@Body Map<String, Object> params);

    // 盘亏单
    /**
     * List
     */
    @GET("order/v2/merchant/shops/shortageOrder/list")
    Flowable<PageEntity<List<ShortageListBean>>> shortageOrderList(@QueryMap Map<String, Object> map);

    /**
     * Create
     */
    @POST("order/v2/merchant/shops/shortageOrder/create")
    Flowable<Object> shortageOrderCreate(@Body ShortageParams.Edit param);

    /**
     * Edit
     */
    @POST("order/v2/merchant/shops/shortageOrder/edit")
    Flowable<Object> shortageOrderEdit(@Body ShortageParams.Edit map);

    /**
     * Delete
     */
    @GET("order/v2/merchant/shops/shortageOrder/delete")
    Flowable<Object> shortageOrderDelete(@Query("cancel_id") int cancel_id, @Query("cancel_name") String cancel_name, @Query("cancel_remark") String cancel_remark, @Query("shortageOrderIds") String shortageOrderIds);

    /**
     * Summary
     */
    @GET("order/v2/merchant/shops/shortageOrder/summary")
    Flowable<ShortageSummaryBean> shortageOrderSummary(@QueryMap Map<String, Object> map);

    /**
     * 盘亏单状态
     */
    @GET("order/v2/merchant/shops/shortageOrder/updateStatus")
    Flowable<Object> shortageOrderStatus(@Query("shortage_order_id") int shortage_order_id, @Query("status") int status);

    /**
     * 盘亏单分享标识
     */
    @GET("order/v2/merchant/shops/shortageOrder/updateShareStatus")
    Flowable<Object> updateShortageShareStatus(@Query("shortageOrderIds") String shortageOrderIds, @Query("share_status") int share_status);

}
