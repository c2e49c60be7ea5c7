/*
 * Declares Retrofit endpoints of the payment service for customers and customer groups, binding
 * and unbinding customers, customer discounts, refund payments and repayments, transactions,
 * suppliers with their collections and repayments, and receivables. Reads use GET with path and
 * query parameters. Most creates and updates send form-encoded fields, which is why those methods
 * carry @FormUrlEncoded; group edits, group batches and deletes use the query string, and the
 * batch discount upload sends an object body. Each call yields an RxJava Observable of the parsed
 * result.
 */
package com.zalbenor.business.basic.net.api;

import com.zalbenor.business.basic.model.customer.CustomerAmountBean;
import com.zalbenor.business.basic.model.customer.CustomerBean;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.model.customer.CustomerGroupBean;
import com.zalbenor.business.basic.model.customer.CustomerInfoBean;
import com.zalbenor.business.basic.model.customer.CustomerListBean;
import com.zalbenor.business.basic.model.customer.DiscountListBean;
import com.zalbenor.business.basic.model.customer.EncryptionBean;
import com.zalbenor.business.basic.model.finance.RepaymentBean;
import com.zalbenor.business.basic.model.finance.TransactionListBean;
import com.zalbenor.business.basic.model.supplier.SupplierArrears;
import com.zalbenor.business.basic.model.supplier.SupplierCashBean;
import com.zalbenor.business.basic.model.supplier.SupplierListBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.params.CustomerParams;

import io.reactivex.Observable;

import java.util.HashMap;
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
 * Des: 关于客户的数据
 */
public interface PaymentService {

    /**
     * Reads customers under the payment prefix, whereas DataService.getCustomers reads a
     * data_update path and also sends x-merchant-id.
     */
    @GET("payment/v1/merchant/shops/{shopId}/customers/byuser")
    Observable<CustomerListBean> getCustomers(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * is_receivable is a boxed Integer so it can be null, and Retrofit then leaves it out of the
     * query. A null nameLike is dropped the same way.
     */
    @GET("payment/v1/merchant/shops/customers/group")
    Observable<List<CustomerGroupBean>> getShopGroupList(@Query("shopid") int shopId, @Query("name_like") String nameLike,
                                                         @Query("is_receivable") Integer is_receivable);

    /**
     * Creating a group sends shopid and group_name as form fields, whereas modifyShopGroup and
     * deleteShopGroup pass their ids in the query string on the same path.
     */
    @FormUrlEncoded
    @POST("payment/v1/merchant/shops/customers/group")
    Observable<CustomerGroupBean> createShopGroup(@Field("shopid") int shopId, @Field("group_name") String groupName);

    @PUT("payment/v1/merchant/shops/customers/group")
    Observable<CustomerGroupBean> modifyShopGroup(@Query("shopid") int shopId, @Query("groupid") int groupId,
                                                  @Query("group_name") String group_name);

    @DELETE("payment/v1/merchant/shops/customers/group")
    Observable<List<EmptyEntity>> deleteShopGroup(@Query("shopid") int shopId, @Query("groupid") int groupid);

    /**
     * This PUT has no body. Each id list travels as one string, so several ids must be joined into
     * a single value before the call.
     */
    @PUT("payment/v1/merchant/shops/customers/batch")
    Observable<Map<String, String>> getShopGroupBatch(@Query("shop_id") int shopId, @Query("customer_group_id") int customerGroupId,
                                                      @Query("customer_ids") String customerIds, @Query("customer_group_ids") String customerGroupIds,
                                                      @Query("customer_group_no_ids") String customerGroupNoIds);

    @FormUrlEncoded
    @POST("payment/v1/merchant/shops/customers/unbind")
    Observable<CustomerBean> unBindCustomer(@Field("customer_id") int customerId, @Field("shop_id") int shopId, @Field("type") int type);

    @FormUrlEncoded
    @POST("payment/v1/merchant/shops/customers/bind")
    Observable<CustomerBean> bindCustomer(@FieldMap Map<String, String> map);

    @GET("payment/v1/merchant/shops/customers/is/bind")
    Observable<EncryptionBean> isBindCustomers(@Query("shop_id") int shopId, @Query("nhb_uid") int nhb_uid,
                                               @Query("nhb_phone") String nhb_phone);

    @GET("payment/v1/merchant/shops/{shopId}/customers/discount/page")
    Observable<DiscountListBean> getDiscount(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * Each HashMap value is converted to text by Retrofit before it joins the URL.
     */
    @GET("payment/v1/shops/{shopId}/customers/discount/app")
    Observable<List<CustomerDiscountBean>> getDiscountGoods(@Path("shopId") int shopId, @QueryMap HashMap<String, Object> map);

    @GET("payment/v1/merchant/shops/{shopId}/customers/{uid}")
    Observable<CustomerInfoBean> getCustomerInfo(@Path("shopId") int shopId, @Path("uid") int uid);

    /**
     * addPayment and addRepayment post form fields to parallel paths. getPayment and getRepayment
     * read the records back by their string id, and cancelRefundpay and cancelRepayment delete
     * them under the payment/v1/cancel path.
     */
    @POST("payment/v1/merchant/shops/{shopId}/refundpays")
    @FormUrlEncoded
    Observable<RepaymentBean> addPayment(@Path("shopId") int shopId, @FieldMap Map<String, String> map);

    @GET("payment/v1/merchant/shops/{shopId}/refundpays/{id}")
    Observable<RepaymentBean> getPayment(@Path("shopId") int shopId, @Path("id") String id);

    @POST("payment/v1/merchant/shops/{shopId}/repayments")
    @FormUrlEncoded
    Observable<RepaymentBean> addRepayment(@Path("shopId") int shopId, @FieldMap Map<String, String> map);

    @GET("payment/v1/merchant/shops/{shopId}/repayments/{id}")
    Observable<RepaymentBean> getRepayment(@Path("shopId") int shopId, @Path("id") String id);

    @GET("payment/v1/merchant/shops/{shopId}/transactions")
    Observable<TransactionListBean> getShopTransaction(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * Both voucher values are path segments, and the result is the nested TransactionBean type
     * rather than the whole list bean returned by getShopTransaction.
     */
    @GET("payment/v1/merchant/shops/{shopId}/transactions/{vouchertype}/{voucherid}")
    Observable<TransactionListBean.TransactionBean> getTransaction(@Path("shopId") int shopId,
                                                                   @Path("vouchertype") int vouchertype, @Path("voucherid") String voucherid);

    /**
     * Uses the same supplier path as DataService.getSuppliers but under the payment prefix and
     * without the merchant header.
     */
    @GET("payment/v1/merchant/shops/{shopId}/supplier")
    Observable<SupplierListBean> getSuppliers(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    @GET("payment/v1/merchant/shops/{shopId}/supplier/{supplierId}")
    Observable<SupplierListBean.SupplierBean> getSupplier(@Path("shopId") int shopId, @Path("supplierId") int supplierId);

    @FormUrlEncoded
    @POST("payment/v1/merchant/shops/{shopId}/supplier")
    Observable<SupplierListBean.SupplierBean> addSupplier(@Path("shopId") int shopId, @FieldMap Map<String, String> params);

    /**
     * This form-encoded PUT goes to the same path that getSupplier reads, and only the fields
     * present in the map are sent.
     */
    @FormUrlEncoded
    @PUT("payment/v1/merchant/shops/{shopId}/supplier/{supplierId}")
    Observable<SupplierListBean.SupplierBean> updateSupplier(@Path("shopId") int shopId, @Path("supplierId") int supplierId, @FieldMap Map<String, String> params);

    @GET("payment/v1/merchant/shops/supplier/arrears")
    Observable<SupplierArrears> getSuppliersArrears(@Query("shop_id") int shopId);

    /**
     * Collections and supplier repays follow one pattern. GET and DELETE address a record by its
     * string id under the shop, while creation posts form fields under the supplier, and every
     * call returns SupplierCashBean.
     */
    @GET("payment/v1/merchant/shops/{shopId}/supplier/collection/{collectionId}")
    Observable<SupplierCashBean> getCollectionInfo(@Path("shopId") int shopId, @Path("collectionId") String id);

    @DELETE("payment/v1/merchant/shops/{shopId}/supplier/collection/{collectionId}")
    Observable<SupplierCashBean> deleteSupplierCollection(@Path("shopId") int shopId, @Path("collectionId") String id);

    @FormUrlEncoded
    @POST("payment/v1/merchant/shops/{shopId}/supplier/{supplierId}/collection")
    Observable<SupplierCashBean> createSupplierCollection(@Path("shopId") int shopId, @Path("supplierId") int supplierId,
                                                          @FieldMap Map<String, String> map);

    @GET("payment/v1/merchant/shops/{shopId}/supplier/repay/{repayId}")
    Observable<SupplierCashBean> getSupRePayInfo(@Path("shopId") int shopId, @Path("repayId") String id);

    @DELETE("payment/v1/merchant/shops/{shopId}/supplier/repay/{repayId}")
    Observable<SupplierCashBean> deleteSupplierRePay(@Path("shopId") int shopId, @Path("repayId") String id);

    @FormUrlEncoded
    @POST("payment/v1/merchant/shops/{shopId}/supplier/{supplierId}/repay")
    Observable<SupplierCashBean> createSupplierRepay(@Path("shopId") int shopId, @Path("supplierId") int supplierId,
                                                     @FieldMap Map<String, String> map);

    /**
     * All filters are query parameters on a DELETE with no body. Null string arguments are
     * omitted, while type is always sent because it is a primitive int.
     */
    @DELETE("payment/v1/merchant/shops/customers/discount/delete")
    Observable<EmptyEntity> deleteMultipleDiscounts(@Query("shop_id") int shopId,
                                                    @Query("uids") String uids,
                                                    @Query("group_ids") String groupIds,
                                                    @Query("cancel_ids") String cancelIds,
                                                    @Query("type") int type,
                                                    @Query("skuids") String skuids);

    @POST("payment/v1/merchant/shops/{shopId}/batch/customers/discount/bygoods")
    Observable<EmptyEntity> batchUploadDiscountsByGoods(@Path("shopId") int shopId, @Body CustomerParams.UploadDiscount discount);

    @GET("payment/v1/merchant/shops/{shopId}/customers/receivable")
    Observable<CustomerAmountBean> getReceivable(@Path("shopId") int shopId);

    /**
     * Uses the path pattern of getCustomerInfo, and the PUT sends the changed fields as a form
     * body.
     */
    @FormUrlEncoded
    @PUT("payment/v1/merchant/shops/{shopId}/customers/{uid}")
    Observable<CustomerBean> updateCustomerInfo(@Path("shopId") int shopId, @Path("uid") int uid,
                                                @FieldMap Map<String, String> map);

    @DELETE("payment/v1/cancel/refundpay/{shopId}/{refundId}")
    Observable<EmptyEntity> cancelRefundpay(@Path("shopId") int shopId, @Path("refundId") String refundId);

    @DELETE("payment/v1/cancel/repayment/{shopId}/{repaymentId}")
    Observable<EmptyEntity> cancelRepayment(@Path("shopId") int shopId, @Path("repaymentId") String repaymentId);

    /**
     * Creates a customer from form fields and returns the same CustomerBean type as
     * updateCustomerInfo, bindCustomer and unBindCustomer.
     */
    @FormUrlEncoded
    @POST("payment/v1/merchant/shops/{shopId}/customers")
    Observable<CustomerBean> addCustomer(@Path("shopId") int shopId, @FieldMap Map<String, String> params);

}
