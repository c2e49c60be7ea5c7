package com.frame.core.request.api;

import com.frame.core.model.customer.CustomerAmountBean;
import com.frame.core.model.customer.CustomerBean;
import com.frame.core.model.customer.CustomerGroupBean;
import com.frame.core.model.customer.CustomerHistoryBean;
import com.frame.core.model.customer.CustomerInfoBean;
import com.frame.core.model.customer.CustomerListBean;
import com.frame.core.model.customer.CustomerRefundRateBean;
import com.frame.core.model.customer.EncryptionBean;
import com.frame.core.model.discount.DiscountCheckBean;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.model.finance.RepaymentBean;
import com.frame.core.model.finance.TransactionListBean;
import com.frame.core.model.supplier.SupPaymentListBean;
import com.frame.core.model.supplier.SupplierArrears;
import com.frame.core.model.supplier.SupplierCashBean;
import com.frame.core.model.supplier.SupplierListBean;
import com.frame.core.params.CustomerParams;
import com.frame.core.request.entity.EmptyEntity;
import com.frame.core.request.entity.PageEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 收付款APi
 *
 */
public interface PaymentApi {
    /**
     * 获取客户列表
     *
     * @param shopId 商铺id
     * @param params 搜索参数
     * @return customerListBeanFlowable 客户列表
     */
    @GET("payment/v2/merchant/shops/{shopId}/customers/byuser")
    Flowable<CustomerListBean> getCustomers(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    /**
     * 添加客户
     *
     * @param shopId 商铺id
     * @param params 为{
     *               memo 商店:默认参数(创建必需)
     *               realname 真实姓名:默认参数(创建非必需)
     *               nickname 昵称:默认参数(创建非必需)
     *               phone 手机号:默认参数(创建必需)
     *               ……
     *               refund_rate 卖货返利 float
     *               sale_rate 上次返利 float
     *               }
     * @return customerBeanFlowable 客户信息
     */
    @FormUrlEncoded
    @POST("payment/v2/merchant/shops/{shopId}/customers")
    Flowable<CustomerBean> addCustomer(@Path("shopId") int shopId, @FieldMap Map<String, String> params);

    /**
     * 检查联系人是否绑定客户
     *
     * @param shopId 店铺ID
     * @param uid    联系人ID
     * @param phone  电话
     */
    @GET("payment/v2/merchant/shops/customers/is/bind")
    Flowable<EncryptionBean> isBindCustomers(@Query("shop_id") int shopId, @Query("nhb_uid") int uid, @Query("nhb_phone") String phone);

    /**
     * 按商品批量上传客户优惠
     *
     * @param merchantId 店铺id
     */
    @POST("payment/v2/merchant/shops/{shopId}/batch/customers/discount/bygoods")
    Flowable<EmptyEntity> batchUploadDiscountsByGoods(@Path("shopId") int merchantId, @Body CustomerParams.UploadDiscount uploadDiscount);

    /**
     * 客户详情
     *
     * @param shopId 商铺id
     * @param uid    客户id
     * @return customerInfoBeanFlowable
     */
    @GET("payment/v2/merchant/shops/{shopId}/customers/{uid}")
    Flowable<CustomerInfoBean> getCustomerInfo(@Path("shopId") int shopId, @Path("uid") int uid);

    /**
     * 删除商店组
     *
     * @param shopId  商店id
     * @param groupId 组id
     */
    @DELETE("payment/v2/merchant/shops/customers/group")
    Flowable<List<EmptyEntity>> deleteShopGroup(@Query("shopid") int shopId, @Query("groupid") int groupId);

    /**
     * 修改商店组
     *
     * @param shopId      店铺id
     * @param groupId     组id
     * @param group_ntame 组名称
     */
    @PUT("payment/v2/merchant/shops/customers/group")
    Flowable<CustomerGroupBean> modifyShopGroup(@Query("shopid") int shopId, @Query("groupid") int groupId, @Query("group_name") String group_ntame);

    /**
     * 创建商铺组
     *
     * @param shopId     店铺id
     * @param group_name 组名
     */
    @FormUrlEncoded
    @POST("payment/v2/merchant/shops/customers/group")
    Flowable<CustomerGroupBean> createShopGroup(@Field("shopid") int shopId, @Field("group_name") String group_name);

    /**
     * 获取商店组
     *
     * @param shopId 店铺id
     */
    @GET("payment/v2/merchant/shops/customers/group")
    Flowable<List<CustomerGroupBean>> getShopGroupList(@Query("shopid") int shopId, @Query("name_like") String name_like, @Query("is_receivable") Integer is_receivable);

    /**
     * 批量设置商店组
     *
     * @param shopId            店铺id
     * @param customer_group_id 组id
     */
    @PUT("payment/v2/merchant/shops/customers/batch")
    Flowable<Map<String, String>> getShopGroupBatch(@Query("shop_id") int shopId, @Query("customer_group_id") int customer_group_id, @Query("customer_ids") String customer_ids, @Query("customer_group_ids") String customer_group_ids, @Query("customer_group_no_ids") String customer_group_no_ids);

    /**
     * 商店关联
     *
     * @param params 关联参数
     * @return customerBeanFlowable
     */
    @FormUrlEncoded
    @POST("payment/v2/merchant/shops/customers/bind")
    Flowable<CustomerBean> bindCustomer(@FieldMap Map<String, String> params);

    /**
     * 商店修改
     *
     * @param params 更新信息
     * @return customerBeanFlowable
     */
    @FormUrlEncoded
    @PUT("payment/v2/merchant/shops/{shopId}/customers/{uid}")
    Flowable<CustomerBean> updateCustomerInfo(@Path("shopId") int shopId, @Path("uid") int uid, @FieldMap Map<String, String> params);

    /**
     * 消除客户关联
     *
     * @param customerId    商店id
     * @param relevanceType 关联类型  0 为商店离开  1为商店关联
     * @return
     */
    @FormUrlEncoded
    @POST("payment/v2/merchant/shops/customers/unbind")
    Flowable<CustomerBean> unBindCustomer(@Field("customer_id") int customerId, @Field("shop_id") int shopId, @Field("type") int relevanceType);

    /**
     * 批量删除商品优惠组
     *
     * @param shop_id
     * @param uids
     * @param group_ids 为0时，uids,cancel_ids,type  必填
     * @param cancel_ids
     * @param type cancel_ids存在时必填,可传 0,1,2
     * @param skuids uids 存在时必填
     * @return
     */
    @DELETE("payment/v2/merchant/shops/customers/discount/delete")
    Flowable<EmptyEntity> deleteMultipleDiscounts(@Query("shop_id") int shop_id, @Query("uids") String uids, @Query("group_ids") String group_ids, @Query("cancel_ids") String cancel_ids, @Query("type") int type, @Query("skuids") String skuids);

    /**
     * 查询客户商品优惠额度
     *
     * @param params 为 shop_id:商店id skuIds:skuid组,以,隔开
     * @return
     */
    @GET("payment/v2/shops/{shopId}/customers/discount/app")
    Flowable<List<DiscountGoodsBean>> getDiscountGoods(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    /**
     * 获取店铺客户应收款
     *
     * @param shopId 商铺id
     * @return customerAmountBeanFlowable
     */
    @GET("payment/v2/merchant/shops/{shopId}/customers/receivable")
    Flowable<CustomerAmountBean> getReceivable(@Path("shopId") int shopId);

    /**
     * 创建付款
     *
     * @param shopId 商铺id
     * @param params 为{
     *               payment_type:int 必填 1为客户 0为供应商
     *               user_id:int 必填 付款对象id, 即customer_id,或supplier_id
     *               deposit： float 必填 本次付款金额
     *               amount： float 必填 付款前的欠款金额
     *               balance： float 必填 付款后的欠款金额
     *               }
     * @return repaymentBeanFlowable 付款参数
     */
    @FormUrlEncoded
    @POST("payment/v2/merchant/shops/{shopId}/repayments")
    Flowable<RepaymentBean> addRepayment(@Path("shopId") int shopId, @FieldMap Map<String, String> params);

    /**
     * 取消付款
     * @param shopId
     * @param repaymentId
     * @return
     */
    @DELETE("payment/v2/cancel/repayment/{shopId}/{repaymentId}")
    Flowable<CustomerBean> cancelRepayment(@Path("shopId") int shopId, @Path("repaymentId") int repaymentId);

    /**
     * 减免
     *
     * @param shopId 商铺id
     * @param params 为{
     *               payment_type:int 必填 1为客户 0为供应商
     *               user_id:int 必填 付款对象id, 即customer_id,或supplier_id
     *               deposit： float 必填 本次付款金额
     *               amount： float 必填 付款前的欠款金额
     *               balance： float 必填 付款后的欠款金额
     *               }
     * @return repaymentBeanFlowable 付款参数
     */
    @FormUrlEncoded
    @POST("payment/v2/merchant/shops/{shopId}/repayments/reduction")
    Flowable<RepaymentBean> addRepaymentReduction(@Path("shopId") int shopId, @FieldMap Map<String, String> params);

    /**
     * 取消减免
     * @param shopId
     * @param repaymentId
     * @return
     */
    @DELETE("payment/v2/cancel/repayment/reduction/{shopId}/{repaymentId}")
    Flowable<CustomerBean> cancelRepaymentReduction(@Path("shopId") int shopId, @Path("repaymentId") int repaymentId);

    /**
     * 创建退款
     *
     * @param shopId 商铺id
     * @param params 为{
     *               payment_type:int 必填 1为客户 0为供应商
     *               user_id:int 必填 付款对象id, 即customer_id,或supplier_id
     *               deposit： float 必填 退款金额
     *               balance： float 必填 退款后的欠款金额
     *               }
     * @return repaymentBeanFlowable 付款参数
     */
    @FormUrlEncoded
    @POST("payment/v2/merchant/shops/{shopId}/refundpays")
    Flowable<RepaymentBean> addPayment(@Path("shopId") int shopId, @FieldMap Map<String, String> params);

    /**
     * 取消退款
     *
     * @param shopId
     * @param refundid
     * @return
     */
    @DELETE("payment/v2/cancel/refundpay/{shopId}/{refundId}")
    Flowable<CustomerBean> cancelRefundpay(@Path("shopId") int shopId, @Path("refundId") int refundid);

    /**
     * 获取付款信息
     *
     * @param shopId    商铺id
     * @param paymentId 付款id  只能为新收付款payment_id
     * @return repaymentBeanFlowable 付款信息
     */
    @GET("payment/v2/merchant/shops/{shopId}/repayments/{id}")
    Flowable<RepaymentBean> getRepayment(@Path("shopId") int shopId, @Path("id") String paymentId);

    /**
     * 获取退款信息
     *
     * @param shopId
     * @param paymentId
     * @return
     */
    @GET("payment/v2/merchant/shops/{shopId}/refundpays/{id}")
    Flowable<RepaymentBean> getPayment(@Path("shopId") int shopId, @Path("id") String paymentId);

    /**
     * 销售单、退款单、新收付款单、退货单
     *
     * @param shopId 商铺id
     */
    @GET("payment/v2/merchant/shops/{shopId}/transactions")
    Flowable<TransactionListBean> getShopTransaction(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    /**
     * Fetches a single voucher of the same shape as one entry in getShopTransaction's list, so
     * list rows and detail views can share one bean. The voucher is picked by its type and its id
     * together, and the id is a String rather than an int. Retrofit URL-encodes path values by
     * default, so a slash or space inside voucherid is escaped rather than splitting the path. A
     * null voucherid makes Retrofit throw IllegalArgumentException before any request is sent.
     * vouchertype is a primitive int and is always sent, so 0 goes out as a real value.
     */
    @GET("payment/v2/merchant/shops/{shopId}/transactions/{vouchertype}/{voucherid}")
    Flowable<TransactionListBean.TransactionBean> getTransaction(@Path("shopId") int shopId, @Path("vouchertype") int vouchertype, @Path("voucherid") String voucherid);

    /**
     * 获取商铺供应商列表
     */
    @GET("payment/v2/merchant/shops/{shopId}/supplier")
    Flowable<SupplierListBean> getSuppliers(@Path("shopId") int shopId, @QueryMap Map<String, String> queries);

    /**
     * 创建供应商
     */
    @FormUrlEncoded
    @POST("payment/v2/merchant/shops/{shopId}/supplier")
    Flowable<SupplierListBean.SupplierBean> addSupplier(@Path("shopId") int shopId, @FieldMap Map<String, String> map);

    @PUT("payment/v2/merchant/shops/{shopId}/supplier/{supplierId}")
    @FormUrlEncoded
    Flowable<SupplierListBean.SupplierBean> updateSupplier(@Path("shopId") int shopId, @Path("supplierId") int supplierId, @FieldMap Map<String, String> map);

    /**
     * 获取供应商信息
     */
    @GET("payment/v2/merchant/shops/{shopId}/supplier/{supplierId}")
    Flowable<SupplierListBean.SupplierBean> getSupplier(@Path("shopId") int shopId, @Path("supplierId") int supplierId);

    /**
     * 创建供应商预付款对象
     */
    @POST("payment/v2/merchant/shops/{shopId}/supplier/{supplierId}/collection")
    @FormUrlEncoded
    Flowable<SupplierCashBean> createSupplierCollection(@Path("shopId") int shopId, @Path("supplierId") int supplierId, @FieldMap Map<String, String> map);

    /**
     * 删除先付款
     *
     * @param shopId
     * @param collectionId
     * @return
     */
    @DELETE("payment/v2/merchant/shops/{shopId}/supplier/collection/{collectionId}")
    Flowable<SupplierCashBean> deleteSupplierCollection(@Path("shopId") int shopId, @Path("collectionId") int collectionId);

    /**
     * 获取先付款信息
     *
     * @param shopId
     * @param collectionId
     * @return
     */
    @GET("payment/v2/merchant/shops/{shopId}/supplier/collection/{collectionId}")
    Flowable<SupplierCashBean> getCollectionInfo(@Path("shopId") int shopId, @Path("collectionId") int collectionId);

    /**
     * 有单退款
     */
    @POST("payment/v2/merchant/shops/{shopId}/supplier/{supplierId}/repay")
    @FormUrlEncoded
    Flowable<SupplierCashBean> createSupplierRePay(@Path("shopId") int shopId, @Path("supplierId") int supplierId, @FieldMap Map<String, String> map);

    /**
     * 获取供应商预付款记录
     */
    @GET("payment/v2/merchant/shops/{shopId}/supplier/{supplierId}/advancelist")
    Flowable<SupPaymentListBean> getSupPayList(@Path("shopId") int shopId, @Path("supplierId") int supplierId, @QueryMap Map<String, String> queries);

    /**
     * 无单退款
     *
     * @param shopId
     * @param supplierId
     * @param map
     * @return
     */
    @POST("payment/v2/merchant/shops/{shopId}/advance/{supplierId}/repay")
    @FormUrlEncoded
    Flowable<SupplierCashBean> createSupplierPay(@Path("shopId") int shopId, @Path("supplierId") int supplierId, @FieldMap Map<String, String> map);

    /**
     * 删除退款
     */
    @DELETE("payment/v2/merchant/shops/{shopId}/supplier/repay/{repayId}")
    Flowable<SupplierCashBean> deleteSupplierRePay(@Path("shopId") int shopId, @Path("repayId") int repayId);

    /**
     * 获取预付款信息
     */
    @GET("payment/v2/merchant/shops/{shopId}/supplier/advance/{advanceId}")
    Flowable<SupplierCashBean> getSupPayInfo(@Path("shopId") int shopId, @Path("advanceId") int advanceId);

    /**
     * Reads one supplier refund by repayId. This is the same path that deleteSupplierRePay calls
     * with DELETE, matching how getSupPayInfo and giveupSupplierPay share the advance path. The
     * result is a SupplierCashBean, the type that createSupplierRePay also returns, so a freshly
     * created refund and a re-fetched one can be shown the same way. Both ids are primitive ints
     * and are always substituted into the path.
     */
    @GET("payment/v2/merchant/shops/{shopId}/supplier/repay/{repayId}")
    Flowable<SupplierCashBean> getSupRePayInfo(@Path("shopId") int shopId, @Path("repayId") int repayId);

    /**
     * Lists one supplier's refunds. It is the counterpart of getSupPayList, which reads the
     * advancelist path, and both decode into SupPaymentListBean, so one list screen can show
     * either kind by choosing the method. Entries in queries are URL-encoded and appended as query
     * parameters. A null value in the map makes Retrofit throw IllegalArgumentException, so leave
     * out unused filters rather than setting them to null.
     */
    @GET("payment/v2/merchant/shops/{shopId}/supplier/{supplierId}/repaylist")
    Flowable<SupPaymentListBean> getSupRePayList(@Path("shopId") int shopId, @Path("supplierId") int supplierId, @QueryMap Map<String, String> queries);

    /**
     * 获取供应商欠款金额
     */
    @GET("payment/v2/merchant/shops/supplier/arrears")
    Flowable<SupplierArrears> getSupplierArrears(@Query("shop_id") int shopId);

    /**
     * 获取默认供应商ID
     */
    @GET("payment/v2/merchant/shops/{shopId}/default/supplier")
    Flowable<SupplierListBean.SupplierBean> getSupplierDefault(@Path("shopId") int shopId);

    /**
     * 放弃使用预付款
     */
    @DELETE("payment/v2/merchant/shops/{shopId}/supplier/advance/{advanceId}")
    Flowable<SupplierCashBean> giveupSupplierPay(@Path("shopId") int shopId, @Path("advanceId") int advanceId);

    /**
     * 删除客户返利设置
     */
    @GET("payment/v2/shops/customers/delCustomerReturnRate")
    Flowable<Object> delCustomerReturnRate(@Query("shopId") int shopId, @Query("merchantId") int merchantId, @Query("settingId") String settingId);

    /**
     * 查询店铺默认返利设置
     *
     * @param params 查询参数
     * @return
     */
    @GET("payment/v2/shops/customers/getCustomerReturnRate")
    Flowable<PageEntity<List<CustomerRefundRateBean>>> getCustomerReturnRate(@QueryMap Map<String, Object> params);

    /**
     * 查询店铺优惠历史调整信息
     *
     * @param params 查询参数
     * @return
     */
    @GET("/payment/v2/shops/customers/discount/historys")
    Flowable<PageEntity<List<CustomerHistoryBean>>> getCustomerHistoryDiscount(@QueryMap Map<String, Object> params);

    /**
     * 保存客户返利设置
     *
     * @param agentDiscountDetail 返利设置
     * @return
     */
    @POST("payment/v2/shops/customers/saveCustomerReturnRate")
    Flowable<Object> saveCustomerReturnRate(@Body Object agentDiscountDetail);

    /**
     * 查询销售超出预警金额的用户
     *
     * @param shopId
     * @param merchantId
     * @return
     */
    @GET("payment/v2/shops/customers/getReminderThresholdCustomer")
    Flowable<PageEntity<List<Map<String, String>>>> getReminderThresholdCustomer(@Query("shopId") int shopId, @Query("merchantId") int merchantId);

    /**
     * 查询预批优惠历史调整
     */
    @POST("payment/v2/middle/shops/customers/discount/check")
    Flowable<List<DiscountCheckBean>> checkCustomerDiscount(@Body CustomerParams.CheckDiscount checkDiscount);

}
