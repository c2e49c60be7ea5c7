package com.zalbenor.data.net;

import com.zalbenor.data.entity.EmptyEntity;
import com.zalbenor.data.entity.dao.AllotDraftDetailEntity;
import com.zalbenor.data.entity.dao.AllotDraftEntity;
import com.zalbenor.data.entity.dao.AllotDraftListEntity;
import com.zalbenor.data.entity.dao.AllotInfoEntity;
import com.zalbenor.data.entity.dao.AllotListEntity;
import com.zalbenor.data.entity.dao.AllotTransferEntity;
import com.zalbenor.data.entity.params.AlarmParams;
import com.zalbenor.data.entity.params.AllotParams;
import com.zalbenor.data.entity.params.CostParams;
import com.zalbenor.data.entity.params.CustomerParams;
import com.zalbenor.data.entity.params.DamageParams;
import com.zalbenor.data.entity.params.DraftParam;
import com.zalbenor.data.entity.params.ErrorParam;
import com.zalbenor.data.entity.params.GoodsParams;
import com.zalbenor.data.entity.params.MerchantParams;
import com.zalbenor.data.entity.params.OrderParams;
import com.zalbenor.data.entity.params.PurchaseParams;
import com.zalbenor.data.entity.params.StockParams;
import com.zalbenor.data.entity.params.SupplierParams;
import com.zalbenor.data.entity.params.UniteOrderParam;
import com.zalbenor.data.model.ApiBean;
import com.zalbenor.data.model.CodeBean;
import com.zalbenor.data.model.CostGoodsBean;
import com.zalbenor.data.model.CustomerAmountBean;
import com.zalbenor.data.model.CustomerBean;
import com.zalbenor.data.model.CustomerDetailBean1;
import com.zalbenor.data.model.CustomerGroupBean;
import com.zalbenor.data.model.CustomerListBean;
import com.zalbenor.data.model.DamageDetailBean;
import com.zalbenor.data.model.DamageListBean;
import com.zalbenor.data.model.DeleteDraftBean;
import com.zalbenor.data.model.DepotNameBean;
import com.zalbenor.data.model.DiscountGoodsBean;
import com.zalbenor.data.model.DiscountListBean;
import com.zalbenor.data.model.DistrictBean;
import com.zalbenor.data.model.DraftListEntity;
import com.zalbenor.data.model.DraftLogsEntity;
import com.zalbenor.data.model.EncryptionBean;
import com.zalbenor.data.model.GoodsLabelBean;
import com.zalbenor.data.model.GoodsListBean;
import com.zalbenor.data.model.HomeIndexBean;
import com.zalbenor.data.model.IOStorageDetailBean;
import com.zalbenor.data.model.IOStorageListBean;
import com.zalbenor.data.model.ItemNoListBean;
import com.zalbenor.data.model.MachineBean;
import com.zalbenor.data.model.MerchantDetailBean;
import com.zalbenor.data.model.MerchantUserListBean;
import com.zalbenor.data.model.MerchantsListBean;
import com.zalbenor.data.model.OrderDetailEntity;
import com.zalbenor.data.model.OrderListBean;
import com.zalbenor.data.model.OrderListEntity;
import com.zalbenor.data.model.OrderRelevantBean;
import com.zalbenor.data.model.OrderUpdateBean;
import com.zalbenor.data.model.OutInDetailBean;
import com.zalbenor.data.model.OutInListBean;
import com.zalbenor.data.model.PermissionsBean;
import com.zalbenor.data.model.PicVerifycodeBean;
import com.zalbenor.data.model.ProfileBean;
import com.zalbenor.data.model.ProfileMerchantsBean;
import com.zalbenor.data.model.ProterBean;
import com.zalbenor.data.model.PurchaseDetailBean;
import com.zalbenor.data.model.PurchaseListBean;
import com.zalbenor.data.model.PurchaseMergeDetailsBean;
import com.zalbenor.data.model.PurchaseMergeListBean;
import com.zalbenor.data.model.PurchaseMergeResultBean;
import com.zalbenor.data.model.QuickRemarkBean;
import com.zalbenor.data.model.QuickSpecBean;
import com.zalbenor.data.model.RepaymentBean;
import com.zalbenor.data.model.RoleInfoBean;
import com.zalbenor.data.model.RolesBean;
import com.zalbenor.data.model.ServicePackageBean;
import com.zalbenor.data.model.ServicesBean;
import com.zalbenor.data.model.ShopBean;
import com.zalbenor.data.model.ShopStaffListBean;
import com.zalbenor.data.model.StockDetailBean;
import com.zalbenor.data.model.StockListBean;
import com.zalbenor.data.model.StockTotalBean;
import com.zalbenor.data.model.SupplierArrears;
import com.zalbenor.data.model.SupplierCashBean;
import com.zalbenor.data.model.SupplierDiscountBean;
import com.zalbenor.data.model.SupplierGoodsListBean;
import com.zalbenor.data.model.SupplierListBean;
import com.zalbenor.data.model.SupplierStatusListBean;
import com.zalbenor.data.model.TokenBean;
import com.zalbenor.data.model.TransactionListBean;
import com.zalbenor.data.model.VerifycodeBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit网络通讯地址集合
 */
public interface RetrofitService {
    /**
     * Sends the sign-in form, with every map entry written as one url-encoded form field, so a map
     * of two entries yields a body of two key=value pairs joined by an ampersand. Retrofit rejects
     * a null map, or a null key or value inside it, with IllegalArgumentException while building
     * the request. The TokenBean decoded here is the same type that refreshToken returns.
     */
    @FormUrlEncoded
    @Headers("Service-Group: user")
    @POST("login")
    Observable<TokenBean> login(@FieldMap Map<String, String> params);

    /**
     * A GET with two static headers, where Merchant-Id carries the fixed value mine. Methods
     * marked defined instead pair that header with a caller-supplied x-merchant-id. The method
     * takes no parameters, so every call produces an identical request.
     */
    @GET("profile/app/merchant")
    @Headers({"Service-Group: user", "Merchant-Id: mine"})
    Observable<MerchantDetailBean> getAppMerchantDetail();

    //获取商户所有门店
    @GET("profile/shops")
    @Headers("Service-Group: user")
    Observable<ResponseBody> getShops();

    //获取当前用户的商户列表
    @GET("profile/merchants")
    @Headers("Service-Group: user")
    Observable<ProfileMerchantsBean> getProfileMerchants();

    //修改密码
    @FormUrlEncoded
    @Headers("Service-Group: user")
    @PUT("profile/password")
    Observable<EmptyEntity> updateUserPassword(@FieldMap Map<String, String> params);

    //获取用户信息
    @GET("profile")
    @Headers("Service-Group: user")
    Observable<ProfileBean> getMerchantInfo();

    //修改用户信息
    @Headers("Service-Group: user")
    @PUT("profile")
    Observable<ProfileBean> updateUserData(@QueryMap Map<String, String> data);

    //刷新令牌
    @FormUrlEncoded
    @Headers("Service-Group: user")
    @PUT("token/refresh")
    Observable<TokenBean> refreshToken(@Field("expire") int expire);

    //获取商户权限
    @GET("profile/merchant/permissions")
    @Headers("Service-Group: user")
    Observable<ProfileBean> getMerchantPermission();

    //退出登录
    @Headers("Service-Group: user")
    @POST("logout")
    Observable<EmptyEntity> loginOut();

    //修改密码验证码
    @FormUrlEncoded
    @Headers("Service-Group: user")
    @POST("profile/password/verifycode")
    Observable<VerifycodeBean> updatePawVerify(@Field("phone") String phone, @Field("captcha") String captcha,
                                               @Field("key") String key);

    //获取商户门店员工基础信息
    @GET("merchant/users")
    @Headers("Service-Group: user")
    Observable<ShopStaffListBean> shopStaff(@QueryMap Map<String, Object> map);

    /**
     * Fetches a single ProterBean from the user group with no parameters. The request carries no
     * shop or merchant id of its own, so each call sends exactly the same request.
     */
    @GET("merchant/data/proter/detail")
    @Headers("Service-Group: user")
    Observable<ProterBean> proterDetail();

    /**
     * Sends no Service-Group header, as do the quick goods creation and allocation calls, and its
     * path instead begins with the segments user/v1. The reply is a JSON object decoded into a Map
     * from string keys to ApiBean values, so callers look entries up by the server's key strings,
     * and Map.get returns null for a key that is absent.
     */
    @GET("user/v1/system/services")
    Observable<Map<String, ApiBean>> getServiceApi();

    //订单收款
    @FormUrlEncoded
    @Headers("Service-Group: order")
    @PUT("merchant/shops/{shopId}/orders/{order_sn}/payment")
    Observable<EmptyEntity> orderPay(@Path("shopId") int shopId, @Path("order_sn") String orderSn,
                                     @Field("payment_type") int payType, @Field("pay_amount") Integer pay_amount);

    //------------------------------------------------------购物车------------------------------------------------------------------
    //获取购物车列表
    @GET("merchant/shops/{shopId}/pad/draftorders")
    @Headers("Service-Group: order")
    Observable<DraftListEntity> draftList(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //操作记录
    @GET("merchant/shops/{shopId}/pad/draftorder/logs")
    @Headers("Service-Group: order")
    Observable<DraftLogsEntity> draftLogs(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //保存或修改购物车订单
    @POST("merchant/shops/{shopId}/pad/draftorders")
    @Headers("Service-Group: order")
    Observable<DraftParam> uploadDraft(@Path("shopId") int shopId, @Body DraftParam param);

    //挂起购物车订单
    @Headers("Service-Group: order")
    @POST("shops/{shopId}/pad/draftorders/pending")
    Observable<List<String>> pendingDraft(@Path("shopId") int shopId, @Query("warehouse_id") int depotId,
                                          @Body GoodsParams.Draft param);

    //设置购物车订单编辑状态
    @PUT("shops/{shopId}/draftorders/setStatus")
    @Headers("Service-Group: order")
    Observable<Object> setDraftStatus(@Path("shopId") int shopId,
                                      @Query("warehouse_id") int depotId, @Query("sn") String sn, @Query("is_edit") int is_edit,
                                      @Query("edit_equipment_sn") String edit_equipment_sn);

    /**
     * Both ids are path segments, so shop 3 and warehouse 7 give a PUT to
     * shops/3/7/draftorders/batchcancel, while the draft serials travel together as the single sn
     * query string, in whatever format the caller builds. A null sn drops that parameter entirely
     * instead of sending it empty.
     */
    @PUT("shops/{shopId}/{warehouseId}/draftorders/batchcancel")
    @Headers("Service-Group: order")
    Observable<DeleteDraftBean> batchCancel(@Path("shopId") int shopId,
                                            @Path("warehouseId") int warehouseId, @Query("sn") String sn);

    //找回误删的购物车订单
    @Headers("Service-Group: order")
    @POST("recovery/draftorder/status")
    Observable<EmptyEntity> restoreDraft(@Query("shop_id") int shop_id, @Query("warehouse_id") int warehouse_id,
                                         @Query("sn") String sn);

    //----------------------------------------------------商品--------------------------------------------------------------------
    @GET("shops/{shopid}/goods")
    @Headers("Service-Group: shop")
    Observable<StockListBean> getStocks(@Path("shopid") int shopId, @QueryMap Map<String, String> params);

    /**
     * Calls the same shops/{shopid}/goods endpoint with the same parameters as getStocks and
     * differs only in the type the JSON is decoded into, so one server reply is read here as
     * GoodsListBean and there as StockListBean. The overload below, which Java selects by its
     * different parameter list, targets goods/complete and returns a bare list of GoodsBean items
     * instead.
     */
    @GET("shops/{shopid}/goods")
    @Headers("Service-Group: shop")
    Observable<GoodsListBean> getGoods(@Path("shopid") int shopId, @QueryMap Map<String, String> params);

    //新版本的获取商品接口
    @GET("shops/{shopId}/goods/complete")
    @Headers("Service-Group: shop")
    Observable<List<GoodsListBean.GoodsBean>> getGoods(@Path("shopId") int shopId,
                                                       @Query("itemNo") String itemNo, @Query("status") int status,
                                                       @Query("warehouse_id") int depotId);

    //当前用户库存列表
    @GET("merchant/shops/goods")
    @Headers("Service-Group: shop")
    Observable<StockListBean> getMerchantStocks(@QueryMap Map<String, String> params);

    //按日期获取商品进销存
    @GET("shops/shopgoods/stock/date")
    @Headers("Service-Group: shop")
    Observable<OutInListBean> getOutInDate(@QueryMap Map<String, String> params);

    //根据部分信息获取商品进销存
    @GET("shops/shopgoods/{shopGoodsId}/stock/detail")
    @Headers("Service-Group: shop")
    Observable<OutInListBean> getOutInList(@Path("shopGoodsId") int shopGoodsId, @QueryMap Map<String, String> params);

    //根据日期获取商品进销存详情
    @GET("shops/shopgoods/stock/detail/bydate")
    @Headers("Service-Group: shop")
    Observable<List<OutInDetailBean>> getOutInDetail(@QueryMap Map<String, String> params);

    //----------货品-----------------
    //获取库存总额
    @GET("merchant/shop/{shopId}/stock")
    @Headers("Service-Group: shop")
    Observable<StockTotalBean> stockTotal(@Path("shopId") int shopId, @Query("warehouse_id") int warehouseId);

    //下载商品销存excel
    @GET("shops/{shopId}/salegoods/excel")
    @Headers("Service-Group: data_update")
    Observable<ResponseBody> downSaleGoodsExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //商品销存下载
    @GET("shops/shopgoods/stock/detail/excel")
    @Headers("Service-Group: data_update")
    Observable<ResponseBody> downOutInExcel(@Query("shop_id") int shop_id, @Query("warehouse_id") int warehouse_id,
                                            @Query("shops_goods_id") String shops_goods_id,

                                            @Query("export_type") int export_type, @Query("email") String email);

    //获取商品库存预警列表
    @GET("shops/{shopid}/goods/warn")
    @Headers("Service-Group: shop")
    Observable<StockListBean> getStocksWarn(@Path("shopid") int shopId, @QueryMap Map<String, String> params);

    //返回实时更新的商品信息
    @GET("shops/{shopid}/goods/byupdatetime")
    @Headers({"Service-Group: data_update", "Merchant-Id: defined"})
    Observable<ResponseBody> getNewGoods(@Path("shopid") int shopId, @QueryMap Map<String, String> params,
                                         @Header("x-merchant-id") String merchant_id);

    //当前用户库存
    @GET("merchant/shopgoods/stock")
    @Headers("Service-Group: shop")
    Observable<StockDetailBean> getMerchantStockDetail(@Query("shop_goods_id") int shopGoodsId,
                                                       @Query("shop_id") int shopId, @Query("warehouse_id") String depotId);

    //获取商品全部库存（不分页）
    @GET("merchant/{shopId}/shopgoods/{goodsId}/all/stock")
    @Headers("Service-Group: shop")
    Observable<List<StockDetailBean>> getAllStockDetail(@Path("shopId") int shopId, @Path("goodsId") int goodsId);

    /**
     * Reads one shop goods record's stock, with the record id in the path and the warehouse as an
     * int query, so a warehouse of zero is still written to the URL. By contrast,
     * getMerchantStockDetail passes the warehouse as a String, which Retrofit omits from the URL
     * when it is null.
     */
    @GET("merchant/shopgoods/{shopGoodsId}/stock")
    @Headers("Service-Group: shop")
    Observable<StockDetailBean> getStockDetail(@Path("shopGoodsId") int shopGoodsId,
                                               @Query("warehouse_id") int warehouseId);

    //编辑商品库存
    @Headers("Service-Group: shop")
    @PUT("shops/{shopId}/goods/{shopGoodsId}/stock")
    Observable<StockListBean.StockBean> editStock(@Path("shopId") int shopId, @Path("shopGoodsId") int shopGoodsId,
                                                  @Query("warehouse_id") int depotId, @Body StockParams.Edit bean);

    //清空商品库存
    @Headers("Service-Group: shop")
    @FormUrlEncoded
    @PUT("shops/goods/stock/empty")
    Observable<EmptyEntity> emptyStock(@Field("password") String password, @Query("warehouse_id") int depotId);

    //商品成本总额
    @GET("merchant/shop/stock")
    @Headers("Service-Group: shop")
    Observable<StockTotalBean> inventoryTotal(@QueryMap Map<String, String> params);

    //进货单入库
    @PUT("purchase/{shopId}/{purchaseId}/stockin")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> stockin(@Path("shopId") int shopId, @Path("purchaseId") int purchaseId);

    //设置商品成本价
    @POST("merchant/shops/{shopId}/shopgoods/costprice")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> costprice(@Path("shopId") int shopId, @Body CostParams.Price bean);

    //删除各品类商品成本
    @DELETE("merchant/shops/shopgoods/costprice/delete")
    @Headers("Service-Group: shop")
    Observable<Object> delCostPrice(@Query("shop_id") int shopId, @Query("warehouse_id") int depotId,
                                    @Query("shops_goods_ids") long shopsGoodsIds);

    //打印成本价
    @GET("shops/goods/costprice")
    @Headers("Service-Group: shop")
    Observable<List<CostGoodsBean>> getCostPrint(@Query("shop_id") int shopId, @QueryMap HashMap<String, String> params);

    //获取未设置成本价商品
    @GET("shops/goods/costprice/unset")
    @Headers("Service-Group: shop")
    Observable<List<CostGoodsBean>> getUnsetCostGoods(@Query("shop_id") int shopId, @Query("warehouse_id") int warehouseId,
                                                      @Query("status") int status);

    //根据商品属性获取缺少的编码条码
    @Headers("Service-Group: shop")
    @POST("goods/code/lack")
    Observable<List<CodeBean>> createGoodsCodes(@Body GoodsParams.Attr param);

    //商家多条件获取商家的编码条码型号推荐
    @Headers("Service-Group: shop")
    @POST("shops/goods/sku/code")
    Observable<List<CodeBean>> getGoodsCode(@Body GoodsParams.Code param);

    //按更新时间获取商品编码条码
    @GET("shops/goods/code/byupdatetime")
    @Headers({"Service-Group: data_update", "Merchant-Id: defined"})
    Observable<GoodsLabelBean> getGoodsLabel(@QueryMap Map<String, String> params);

    //获取该商品的供应商
    @GET("report/supplier/goods/statistics")
    @Headers("Service-Group: shop")
    Observable<SupplierStatusListBean> getGoodsSupplier(@Query("shop_id") int shopId, @Query("warehouse_id") int depotId,
                                                        @Query("supplier_id") int supid, @QueryMap Map<String, String> params);

    //获取商品
    @GET("shop/goods/{shopGoodsId}")
    @Headers("Service-Group: shop")
    Observable<OrderRelevantBean.GoodsBean> getGoodsDetail(@Path("shopGoodsId") int shopGoodsId);

    //快速创建商品
    @POST("shop/v1/merchant/shop/goods")
    Observable<GoodsListBean.GoodsBean> createGoods(@Body GoodsParams.Quick param);

    //导出损溢单excel
    @GET("lossorder/list/{shopId}/excel")
    @Headers("Service-Group: shop")
    Observable<ResponseBody> downDamageDataExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //----------库存预警--------------------
    //自定义预警值
    @POST("merchant/shops/{shopId}/shopgoods/warning")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> saveGoodsStockWarn(@Path("shopId") int shopId,
                                               @Body AlarmParams.Warn bean);

    /**
     * Returns one shop's warehouses as a bare JSON array decoded into DepotNameBean items. The
     * shop id is the only input and fills the path, so shop 6 requests
     * merchant/shop/6/warehouse/bylogin.
     */
    @GET("merchant/shop/{shopId}/warehouse/bylogin")
    @Headers("Service-Group: shop")
    Observable<List<DepotNameBean>> getDepotNameList(@Path("shopId") int shopId);

    /**
     * POSTs an OrderParams.Relevant body serialized by the converter and expects a JSON array
     * whose items decode into EmptyEntity, so the caller gets back only the entries and their
     * count, not any data in them.
     */
    @POST("save/order/goods/relation")
    @Headers("Service-Group: shop")
    Observable<List<EmptyEntity>> saveRelevantData(@Body OrderParams.Relevant param);

    /**
     * All four inputs are primitive ints, so each is always written to the query string, zeros
     * included, in parameter order. For example, shop 5, order 9, warehouse 0 and relation 1 yield
     * third/order/goods/relation?shop_id=5&order_id=9&warehouse_id=0&relation=1. The nested
     * GoodsBean type of the result is also what getGoodsDetail returns.
     */
    @Headers("Service-Group: shop")
    @GET("third/order/goods/relation")
    Observable<OrderRelevantBean> getOrderRelevantData(@Query("shop_id") int shopId, @Query("order_id") int orderId,
                                                       @Query("warehouse_id") int warehouseId, @Query("relation") int relation);

    //删除商品库存预警
    @DELETE("shop/goods/warnstock/delete")
    @Headers("Service-Group: shop")
    Observable<List<String>> deleteGoodsStockWarn(@Query("shop_id") int shopId, @Query("skuids") String id);

    //-------------------------------------进货单---------------------------------------------
    //进货单列表
    @GET("purchase/list/{shopId}")
    @Headers("Service-Group: shop")
    Observable<PurchaseListBean> getPurchases(@Path("shopId") int shopId,
                                              @QueryMap Map<String, String> params);

    /**
     * Takes the date range as two free-form strings whose format is left to the caller. Retrofit
     * omits either one when it is null, so a null end date sends only starttime. The reply is a
     * bare array of the PurchasesBean type nested in PurchaseDetailBean.
     */
    @GET("purchase/{shopId}/resource")
    @Headers("Service-Group: shop")
    Observable<List<PurchaseDetailBean.PurchasesBean>> getPurchaseSources(@Path("shopId") int shopId,
                                                                          @Query("starttime") String startDate, @Query("endtime") String endDate);

    /**
     * Both ids are path segments, so shop 2 and purchase 40 request purchase/2/40. The same URL
     * with DELETE is deletePurchase, so only the verb decides whether the record is read or
     * removed.
     */
    @GET("purchase/{shopId}/{purchaseId}")
    @Headers("Service-Group: shop")
    Observable<PurchaseDetailBean> getPurchaseDetail(@Path("shopId") int shopId, @Path("purchaseId") int purchaseId);

    @GET("shops/{shopId}/purchaseExcel")
    @Headers("Service-Group: shop")
    Observable<ResponseBody> downPurchaseExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //删除进货单
    @DELETE("purchase/{shopId}/{purchaseId}")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> deletePurchase(@Path("shopId") int shopId, @Path("purchaseId") int purchaseId);

    //删除批量进货单
    @DELETE("purchase/{shopId}/delete/batch")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> deleteBatchStockOrder(@Path("shopId") int shopId, @Query("purchaseIds") String purchaseIds);

    //批量进货入库
    @PUT("purchase/batch/{shopId}/stockin")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> stockBatchin(@Path("shopId") int shopId, @Body PurchaseParams.Param4 bean);

    //损溢单《包括列表，详情，创建损溢单，删除损溢单》
    //损溢单列表
    @GET("lossorder/list/{shopId}")
    @Headers("Service-Group: shop")
    Observable<DamageListBean> getDamageList(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //损溢单详情
    @GET("lossorder/{shopId}/{lossId}")
    @Headers("Service-Group: shop")
    Observable<DamageDetailBean> getDamageDetail(@Path("shopId") int shopId, @Path("lossId") int lossId);

    //创建损溢单
    @Headers("Service-Group: shop")
    @POST("lossorder/{shopId}/create")
    Observable<DamageDetailBean> createDamage(@Path("shopId") int shopId, @Body DamageParams.Create bean);

    //编辑损溢单
    @Headers("Service-Group: shop")
    @PUT("lossorder/{shopId}/{lossId}")
    Observable<DamageDetailBean> editDamage(@Path("shopId") int shopId, @Path("lossId") int lossId,
                                            @Body DamageParams.Create param);

    //批量删除损溢单
    @DELETE("lossorder/{shopId}/delete/batch")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> deleteMultiDamage(@Path("shopId") int shopId, @Query("lossIds") String lossId);

    //删除损溢单
    @DELETE("lossorder/{shopId}/{lossId}")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> deleteDamageOrder(@Path("shopId") int shopId, @Path("lossId") int lossId);

    //损溢单出库
    @Headers("Service-Group: shop")
    @PUT("lossorder/{shopId}/{lossId}/stockout")
    Observable<EmptyEntity> stockDamageOut(@Path("shopId") int shopId, @Path("lossId") int lossId,
                                           @Query("remark") String remark);


    //入库单《包括列表，详情》
    //入库列表
    @GET("stockinorders/list/{shopId}")
    @Headers("Service-Group: shop")
    Observable<IOStorageListBean> getInStorages(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //入库详情
    @GET("stockinorders/{shopId}/{stockinorderId}")
    @Headers("Service-Group: shop")
    Observable<IOStorageDetailBean> getInStorageDetail(@Path("shopId") int shopId, @Path("stockinorderId") int stockinorderId);

    //出库单列表
    @GET("stockoutorders/list/{shopId}")
    @Headers("Service-Group: shop")
    Observable<IOStorageListBean> getOutStorages(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //出库详情
    @GET("stockoutorders/{shopId}/{stockoutorderId}")
    @Headers("Service-Group: shop")
    Observable<IOStorageDetailBean> getOutStorageDetail(@Path("shopId") int shopId,
                                                        @Path("stockoutorderId") int stockoutorderId);

    //创建订单
    @Headers("Service-Group: order")
    @POST("merchant/shops/merge/orders/create")
    Observable<OrderListEntity.DataBean> createOrder(@Body UniteOrderParam param);

    //编辑合并单
    @Headers("Service-Group: order")
    @PUT("/merchant/shops/mergeorder/change")
    Observable<OrderListEntity.DataBean> updateOldOrder(@Body UniteOrderParam param);

    //零售单列表
    @GET("merchant/shops/{shopId}/merge/orders")
    @Headers("Service-Group: order")
    Observable<OrderListEntity> getOrderList(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //导出零售单excel
    @GET("shops/{shopId}/orders/excel")
    @Headers("Service-Group: order")
    Observable<ResponseBody> downShopDataExcel(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //取消订单
    @Headers("Service-Group: order")
    @PUT("merchant/shops/{shopId}/merge/orders/{order_sn}/cancel")
    Observable<EmptyEntity> cancelOrder(@Path("shopId") int shopId, @Path("order_sn") String orderSn,
                                        @Query("cancel_remark") String cancelReason);

    //订单详情
    @Headers("Service-Group: order")
    @GET("merchant/shops/{shopId}/merge/orders/{order_sn}")
    Observable<OrderDetailEntity> getOrderData(@Path("shopId") int shopId, @Path("order_sn") String orderSn);

    //退货单收款
    @Headers("Service-Group: order")
    @PUT("merchant/shops/{shopId}/returnorders/{order_sn}/payment")
    @FormUrlEncoded
    Observable<EmptyEntity> refundPay(@Path("shopId") int shopId, @Path("order_sn") String orderSn,
                                      @Field("payment_type") int paymentType, @Field("pay_amount") Integer payAmount);

    //零售单不同状态的数量
    @Headers("Service-Group: order")
    @GET("merchant/shops/{shopId}/merge/orders/count/new")
    Observable<Map<String, String>> countOrderNew(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //新零售单详情
    @Headers("Service-Group: order")
    @GET("third/order/detail")
    Observable<OrderDetailEntity> getOrderStayData(@Query("shop_id") int shopId, @Query("merge_order_id") int merge_id,
                                                   @Query("warehouse_id") int warehouseId);

    //新零售单列表
    @Headers("Service-Group: order")
    @GET("third/order/list")
    Observable<OrderListEntity> getStayOrderList(@QueryMap Map<String, String> params);

    //新零售单取消
    @Headers("Service-Group: order")
    @PUT("third/order/cancel")
    Observable<EmptyEntity> cancelStayOrder(@Body OrderParams.Cancel param);

    //更改新零售单
    @Headers("Service-Group: order")
    @PUT("third/order/update")
    Observable<OrderUpdateBean> updateOrder(@Body OrderParams.Update param);

    //支付方式更改
    @Headers("Service-Group: order")
    @PUT("merchant/shops/mergeorder/update/paymenttype")
    Observable<EmptyEntity> updatePaymentType(@Body Map<String, Object> body);

    //设置分享时间
    @PUT("merchant/shops/mergeorder/change/sharetime")
    @Headers("Service-Group: order")
    Observable<EmptyEntity> shareTime(@Body Map<String, Object> share_time);

    //历史零售单详情
    @GET("merchant/shops/orders/history/details")
    @Headers("Service-Group: order")
    Observable<OrderDetailEntity> getOrderHistoryData(@Query("shop_id") int shopId, @QueryMap Map<String, String> param);

    //合并后的零售单历史记录
    @GET("/merchant/shops/orders/history")
    @Headers("Service-Group: order")
    Observable<OrderListBean> ordersHistory(@Query("shop_id") int shop_id, @Query("merge_order_id") int orderid);

    //修改小票页眉
    @Headers("Service-Group: shop")
    @PUT("merchant/shops/labelHeader")
    Observable<ShopBean> editLabelHeader(@Query("shop_id") int shopId, @Query("label_header") String labelHeader);

    //------------------------------------------------------客户------------------------------------------------------------------
    //客户应收账款
    @GET("merchant/shops/{shopId}/customers/receivable")
    @Headers("Service-Group: payment")
    Observable<CustomerAmountBean> getReceivable(@Path("shopId") int shopId);

    //分页获取商家客户信息
    @GET("merchant/shops/{shopId}/customers")
    @Headers("Service-Group: payment")
    Observable<CustomerListBean> getCustomers(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    /**
     * Returns the same CustomerListBean as getCustomers, but from the customers/byuser path. All
     * filters travel in the query map, each entry becoming one query parameter in the map's
     * iteration order, and a null key or value makes Retrofit throw instead of skipping it.
     */
    @GET("merchant/shops/{shopId}/customers/byuser")
    @Headers("Service-Group: payment")
    Observable<CustomerListBean> getCustomersByUser(@Path("shopId") int shopId, @QueryMap Map<String, String> param);

    //客户添加
    @FormUrlEncoded
    @Headers("Service-Group: payment")
    @POST("merchant/shops/{shopId}/customers")
    Observable<CustomerBean> addCustomer(@Path("shopId") int shopId, @FieldMap Map<String, String> map);


    //客户信息
    @GET("merchant/shops/{shopId}/customers/{uid}")
    @Headers("Service-Group: payment")
    Observable<CustomerDetailBean1> getCustomerInfo(@Path("shopId") int shopId, @Path("uid") int customerId);

    //客户销售统计
    @GET("report/shop/{shopId}/customer/{uid}/sale/statistics")
    @Headers("Service-Group: report")
    Observable<CustomerDetailBean1.CustomerDetailBean> getSaleStatistic(@Path("shopId") int shopId, @Path("uid") int customerId,
                                                                        @Query("starttime") String startDate, @Query("endtime") String endDate);

    //编辑客户信息
    @FormUrlEncoded
    @Headers("Service-Group: payment")
    @PUT("merchant/shops/{shopId}/customers/{uid}")
    Observable<CustomerBean> updateCustomerInfo(@Path("shopId") int shopId,
                                                @Path("uid") int customerId, @FieldMap Map<String, String> map);

    //判断用户绑定手机是否为客户
    @GET("merchant/shops/customers/is/bind")
    @Headers("Service-Group: payment")
    Observable<EncryptionBean> isBindCustomers(@Query("shop_id") int shopId,
                                               @Query("nhb_uid") int nhb_uid, @Query("nhb_phone") String nhb_phone);

    /**
     * Looks up an EncryptionBean by a string id through the system group, and isBindCustomers
     * decodes into the same model. A null id omits the parameter, so the request then goes out
     * with no query string at all.
     */
    @GET("middle/encryption/parameter")
    @Headers("Service-Group: system")
    Observable<EncryptionBean> encryptionParameter(@Query("id") String id);

    //绑定小程序客户
    @FormUrlEncoded
    @POST("merchant/shops/customers/bind")
    @Headers("Service-Group: payment")
    Observable<CustomerBean> bindCustomer(@FieldMap Map<String, String> groupMap);

    //小程序客户解绑
    @FormUrlEncoded
    @POST("merchant/shops/customers/unbind")
    @Headers("Service-Group: payment")
    Observable<CustomerBean> unBindCustomer(@Field("customer_id") int customerId,
                                            @Field("shop_id") int shopId, @Field("type") int type);

    //--------------------------客户分组管理----------------------
    //客户分组列表
    @GET("merchant/shops/customers/group")
    @Headers("Service-Group: payment")
    Observable<List<CustomerGroupBean>> getShopGroupList(@Query("shopid") int shopId, @Query("name_like") String name,
                                                         @Query("is_receivable") Integer isReceivable);

    //创建分组
    @FormUrlEncoded
    @POST("/merchant/shops/customers/group")
    @Headers("Service-Group: payment")
    Observable<CustomerGroupBean> createShopGroup(@Field("shopid") int shopId, @Field("group_name") String name);

    //修改客户组
    @PUT("/merchant/shops/customers/group")
    @Headers("Service-Group: payment")
    Observable<CustomerGroupBean> modifyShopGroup(@Query("shopid") int shopId,
                                                  @Query("groupid") int groupId, @Query("group_name") String name);

    //删除分组
    @DELETE("/merchant/shops/customers/group")
    @Headers("Service-Group: payment")
    Observable<List<EmptyEntity>> deleteShopGroup(@Query("shopid") int shopId, @Query("groupid") int groupId);

    //批量设置客户分组
    @PUT("merchant/shops/customers/batch")
    @Headers("Service-Group: payment")
    Observable<Map<String, String>> getShopGroupBatch(@Query("shop_id") int shopId, @Query("customer_group_id") int groupId,
                                                      @Query("customer_ids") String customerIds, @Query("customer_group_ids") String customerGroupIds,
                                                      @Query("customer_group_no_ids") String customerGroupNoIds);

    //------------------------------------------折扣-----------------------------------------------------
    //折扣查询
    @GET("merchant/shops/{shopId}/customers/discount/page")
    @Headers("Service-Group: payment")
    Observable<DiscountListBean> getDiscount(@Path("shopId") int shopId,
                                             @QueryMap Map<String, String> params);

    //优惠折扣（商品维度，单客户、批量客户、分组享有商品优惠）
    @POST("merchant/shops/{shopId}/batch/customers/discount/bygoods")
    @Headers("Service-Group: payment")
    Observable<EmptyEntity> batchUploadDiscountsByGoods(@Path("shopId") int shopId,
                                                        @Body CustomerParams.UploadDiscount p);

    //删除优惠折扣
    @DELETE("merchant/shops/customers/discount/delete")
    @Headers("Service-Group: payment")
    Observable<EmptyEntity> deleteMultipleDiscounts(@Query("shop_id") int shop_id, @Query("uids") String uids,
                                                    @Query("group_ids") String group_ids, @Query("cancel_ids") String cancel_ids,
                                                    @Query("type") int type, @Query("skuids") String skuIds);

    //获取客户折扣
    @Headers({"Service-Group: data_update", "Merchant-Id: defined"})
    @GET("merchant/shops/{shopId}/customers/discount")
    Observable<ResponseBody> getDiscounts(@Path("shopId") int shopId,
                                          @QueryMap Map<String, String> params, @Header("x-merchant-id") String merchant_defined);

    //小程序查询客户优惠商品列表
    @Headers("Service-Group: payment")
    @GET("shops/{shopId}/customers/discount/app")
    Observable<List<DiscountGoodsBean>> getDiscountGoods(@Path("shopId") int shopId, @QueryMap HashMap<String, String> param);


    //-----------------------------------------------客户对账单--------------------------------------------------------
    //客户对账单明细列表
    @GET("merchant/shops/{shopId}/transactions")
    @Headers("Service-Group: payment")
    Observable<TransactionListBean> getShopTransaction(@Path("shopId") int shopId,
                                                       @QueryMap Map<String, String> params);

    //客户对账单明细
    @GET("merchant/shops/{shopId}/transactions/{vouchertype}/{voucherid}")
    @Headers("Service-Group: payment")
    Observable<TransactionListBean.TransactionBean> getTransaction(@Path("shopId") int shopId,
                                                                   @Path("vouchertype") int type, @Path("voucherid") String voucher_id);

    //客户对账单明细导出excel表格
    @GET("merchant/shops/{shopId}/transactions/excel")
    @Headers("Service-Group: payment")
    Observable<ResponseBody> downTransationExcel(@Path("shopId") int shopId,
                                                 @QueryMap Map<String, String> params);

    //------------------------------------------------客户收款-------------------------------------------------------
    //按更新时间获取客户
    @GET("merchant/shops/{shopId}/customers/byupdatetime")
    @Headers("Service-Group: data_update")
    Observable<CustomerListBean> getCustomers(@Path("shopId") int shopId, @QueryMap Map<String, String> map,
                                              @Header("x-merchant-id") String merchant_defined);

    //收款详情
    @GET("merchant/shops/{shopId}/repayments/{id}")
    @Headers("Service-Group: payment")
    Observable<RepaymentBean> getRepayment(@Path("shopId") int shopId, @Path("id") String id);

    //客户收款取消
    @DELETE("cancel/repayment/{shopId}/{repaymentId}")
    @Headers("Service-Group: payment")
    Observable<EmptyEntity> cancelRepayment(@Path("shopId") int shopId, @Path("repaymentId") String id);

    //客户收款添加
    @FormUrlEncoded
    @POST("merchant/shops/{shopId}/repayments")
    @Headers("Service-Group: payment")
    Observable<RepaymentBean> addRepayment(@Path("shopId") int shopId,
                                           @FieldMap Map<String, String> params);

    //退款详情
    @GET("merchant/shops/{shopId}/refundpays/{id}")
    @Headers("Service-Group: payment")
    Observable<RepaymentBean> getPayment(@Path("shopId") int shopId,
                                         @Path("id") String id);

    //取消退款
    @DELETE("cancel/refundpay/{shopId}/{refundId}")
    @Headers("Service-Group: payment")
    Observable<EmptyEntity> cancelRefundpay(@Path("shopId") int shopId,
                                            @Path("refundId") String id);

    //添加退款
    @FormUrlEncoded
    @POST("merchant/shops/{shopId}/refundpays")
    @Headers("Service-Group: payment")
    Observable<RepaymentBean> addPayment(@Path("shopId") int shopId,
                                         @FieldMap Map<String, String> params);

    //------------------------------------供货商------------------------------

    //获取商家全部供应商
    @GET("merchant/shops/{shopId}/supplier")
    @Headers({"Service-Group: data_update", "Merchant-Id: defined"})
    Observable<SupplierListBean> getSuppliers(@Path("shopId") int shopId, @QueryMap Map<String, String> params,
                                              @Header("x-merchant-id") String merchant_defined);

    //供应商列表
    @GET("merchant/shops/{shopId}/supplier")
    @Headers("Service-Group: payment")
    Observable<SupplierListBean> getSuppliers(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //供应商应付账款列表
    @GET("merchant/shops/supplier/arrears")
    @Headers("Service-Group: payment")
    Observable<SupplierArrears> getSuppliersArrears(@Query("shop_id") int shopId);

    //根据供应商id获取供货商详情
    @GET("merchant/shops/{shopId}/supplier/{supplierId}")
    @Headers("Service-Group: payment")
    Observable<SupplierListBean.SupplierBean> getSupplier(@Path("shopId") int shopId, @Path("supplierId") int supplierId);

    //供应商添加
    @FormUrlEncoded
    @POST("merchant/shops/{shopId}/supplier")
    @Headers("Service-Group: payment")
    Observable<SupplierListBean.SupplierBean> addSupplier(@Path("shopId") int shopId,
                                                          @FieldMap Map<String, String> params);

    //编辑供应商
    @FormUrlEncoded
    @PUT("merchant/shops/{shopId}/supplier/{supplierId}")
    @Headers("Service-Group: payment")
    Observable<SupplierListBean.SupplierBean> updateSupplier(@Path("shopId") int shopId,
                                                             @Path("supplierId") int supplierId, @FieldMap Map<String, String> params);

    //供应商优惠折扣
    @POST("merchant/shops/{shopId}/supplier/discount")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> uploadSupplierDiscount(@Path("shopId") int shopId,
                                                   @Body SupplierParams.UploadDiscount p);

    //获取供应商商品优惠折扣
    @GET("shops/{shopId}/supplier/discount/app/bypage")
    @Headers("Service-Group: shop")
    Observable<SupplierDiscountBean> getSupplierDiscount(@Path("shopId") int shopId, @QueryMap HashMap<String, String> params);


    //商家供应商商品分页列表
    @GET("shops/{shopid}/supplier/goods/byupdatetime")
    @Headers({"Service-Group: data_update", "Merchant-Id: defined"})
    Observable<SupplierGoodsListBean> getSupplierGoodss(@Path("shopid") int shopId, @QueryMap Map<String, String> map,
                                                        @Header("x-merchant-id") String merchant_defined);


    //删除供应商优惠折扣
    @DELETE("merchant/shops/{shopId}/customers/{supplierId}/discount")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> deleteSupplierDiscount(@Path("shopId") int shopId,
                                                   @Path("supplierId") int supplierId, @Query("type") int type, @Query("skuids") String skuids);

    //供应商付款
    @FormUrlEncoded
    @POST("merchant/shops/{shopId}/supplier/{supplierId}/repay")
    @Headers("Service-Group: payment")
    Observable<SupplierCashBean> createSupplierRepay(@Path("shopId") int shopId,
                                                     @Path("supplierId") int supplierId, @FieldMap Map<String, String> params);

    //供应商收款
    @FormUrlEncoded
    @POST("merchant/shops/{shopId}/supplier/{supplierId}/collection")
    @Headers("Service-Group: payment")
    Observable<SupplierCashBean> createSupplierCollection(@Path("shopId") int shopId,
                                                          @Path("supplierId") int supplierId, @FieldMap Map<String, String> params);

    //---------------------------登录-------------------------------------------------------------------------

    //登录验证码
    @FormUrlEncoded
    @Headers("Service-Group: user")
    @POST("login/verifycode")
    Observable<VerifycodeBean> loginVerifyCode(@Field("phone") String phone, @Field("captcha") String captcha,
                                               @Field("key") String key);

    //注册验证码
    @POST("register/verifycode")
    @Headers("Service-Group: user")
    @FormUrlEncoded
    Observable<VerifycodeBean> verifyCode(@Field("phone") String phone, @Field("captcha") String captcha,
                                          @Field("key") String key);

    //图形验证码
    @GET("captcha")
    @Headers("Service-Group: user")
    Observable<PicVerifycodeBean> picVerifyCode();

    //注册用户
    @POST("register")
    @Headers("Service-Group: user")
    @FormUrlEncoded
    Observable<EmptyEntity> register(@FieldMap Map<String, String> params);

    //绑定微信
    @POST("wechat/authorization")
    @Headers("Service-Group: user")
    @FormUrlEncoded
    Observable<EmptyEntity> wxAuthorization(@Field("code") String code, @Field("phone") String phone);

    //---------------------------首页-------------------------------------------------------------------------
    @GET("/get/analysis/setup")
    @Headers("Service-Group: report")
    Observable<HomeIndexBean.Setup> analysisSetup(@Query("shop_id") int shop_id);

    //分析总计
    @GET("analysis/total")
    @Headers("Service-Group: report")
    Observable<HomeIndexBean.Top> analysisTotal(@Query("shop_id") int shopId,
                                                @Query("start_time") String start_time, @Query("end_time") String end_time);

    /**
     * Reads the home page content from the user group. is_default is a primitive int, so it is
     * always written to the query, for example home/index?is_default=1, and zero is sent rather
     * than dropped.
     */
    @Headers("Service-Group: user")
    @GET("home/index")
    Observable<HomeIndexBean.Content> homeIndex(@Query("is_default") int is_default);

    /**
     * PUTs the home settings as a body serialized from a string-to-string map, so every value must
     * already be a string and this signature cannot express nested structures. The reply carries
     * no data, so the caller learns only success, or failure, which the RxJava adapter reports as
     * an HttpException error for a non-2xx status.
     */
    @Headers("Service-Group: user")
    @PUT("home/update")
    Observable<EmptyEntity> homeUpdate(@Body Map<String, String> param);


    /*-------------------------------------------供应商商品列表--------------------------------------------------*/
    //供应商常用进货商品
    @GET("supplier/purchase/common/goods")
    @Headers("Service-Group: shop")
    Observable<List<ItemNoListBean.ItemNoBean>> getSupplierItemNos(@QueryMap Map<String, String> params);

    //-----------------------------------订单---------------------------------------------------------
    //客户最近交易商品
    @GET("report/shop/{shopId}/customer/{uid}/goods")
    @Headers("Service-Group: report")
    Observable<ItemNoListBean> getRecentItemNos(@Path("shopId") int shopId, @Path("uid") int customerId,
                                                @QueryMap Map<String, String> param);

    /*-----------------------------------------权限，角色管理--------------------------------------------------------*/
    @GET("permissions/groups")
    @Headers("Service-Group: user")
    Observable<List<String>> getGroups(@Query("type") Integer type);

    /**
     * Fetches permission entries, where type is a boxed Integer: null leaves the type parameter
     * out of the URL, while zero or any other number is sent. getGroups above takes the same
     * parameter but returns only strings.
     */
    @GET("permissions")
    @Headers("Service-Group: user")
    Observable<List<PermissionsBean>> getPermissions(@Query("type") Integer type);

    /**
     * Puts the role id into the path as a boxed Integer, so an id of 8 requests roles/8. Retrofit
     * refuses a null path value with IllegalArgumentException, so the caller must pass a real id.
     */
    @GET("roles/{id}")
    @Headers("Service-Group: user")
    Observable<RoleInfoBean> getRoleInfo(@Path("id") Integer id);

    /**
     * Lists roles with no parameters, so every call sends the identical request, and the reply is
     * decoded from a bare JSON array into RolesBean items.
     */
    @GET("roles")
    @Headers("Service-Group: user")
    Observable<List<RolesBean>> getRoles();

    /**
     * Updates one merchant, with its id in the path and a MerchantParams.Update body. The reply
     * decodes into the same MerchantsBean that getMerchantsInfo and buildMerchants return, so one
     * model serves reading, creating and updating a merchant.
     */
    @PUT("merchants/{merchantId}")
    @Headers("Service-Group: user")
    Observable<MerchantsListBean.MerchantsBean> changeMerchants(@Path("merchantId") int merchantId,
                                                                @Body MerchantParams.Update p);

    @PUT("merchant/users")
    @Headers("Service-Group: user")
    Observable<EmptyEntity> addMerchantUser(@QueryMap Map<String, String> params);


    /**
     * Lists service packages filtered by an optional boxed type: null drops the parameter, while
     * any number, zero included, is sent. getServices below takes a package id of the same Integer
     * type.
     */
    @GET("servicepackages")
    @Headers("Service-Group: user")
    Observable<List<ServicePackageBean>> getServicePackages(@Query("type") Integer type);

    /**
     * Places the boxed id in the path, so id 4 requests servicepackages/4. A null id makes
     * Retrofit throw instead of building a URL.
     */
    @GET("servicepackages/{id}")
    @Headers("Service-Group: user")
    Observable<ServicesBean> getServices(@Path("id") Integer id);

    /**
     * Calls the same GET merchant/users endpoint and group as shopStaff, but with a String-valued
     * map and a MerchantUserListBean result, so one server reply is decoded into a different model
     * depending on which method is called.
     */
    @GET("merchant/users")
    @Headers("Service-Group: user")
    Observable<MerchantUserListBean> getMerchantUser(@QueryMap Map<String, String> params);

    /**
     * Reads a single merchant by numeric id in the path, so merchant 15 requests merchants/15. The
     * result type matches what changeMerchants and buildMerchants return.
     */
    @GET("merchants/{merchantId}")
    @Headers("Service-Group: user")
    Observable<MerchantsListBean.MerchantsBean> getMerchantsInfo(@Path("merchantId") int merchantId);

    /**
     * Filters or pages the merchant list through a string query map. The nested MerchantsBean type
     * of MerchantsListBean is the same one the single-merchant calls return.
     */
    @GET("merchants")
    @Headers("Service-Group: user")
    Observable<MerchantsListBean> getMerchantsList(@QueryMap Map<String, String> map);

    /**
     * POSTs a MerchantParams.Build body to the same merchants path that getMerchantsList reads
     * with GET, so only the verb separates creating a merchant from listing merchants.
     */
    @POST("merchants")
    @Headers("Service-Group: user")
    Observable<MerchantsListBean.MerchantsBean> buildMerchants(@Body MerchantParams.Build p);

    //反馈
    @FormUrlEncoded
    @POST("feedback/userfeedback")
    @Headers("Service-Group: user")
    Observable<EmptyEntity> feedback(@Field("type") int type, @Field("content") String content);

    //供应商收款详情
    @GET("merchant/shops/{shopId}/supplier/collection/{collectionId}")
    @Headers("Service-Group: payment")
    Observable<SupplierCashBean> getCollectionInfo(@Path("shopId") int shopId, @Path("collectionId") String id);

    //供应商付款详情
    @GET("merchant/shops/{shopId}/supplier/repay/{repayId}")
    @Headers("Service-Group: payment")
    Observable<SupplierCashBean> getSupRePayInfo(@Path("shopId") int shopId, @Path("repayId") String repayId);

    /**
     * Deletes a supplier collection record identified by a string id. Retrofit percent-encodes
     * that path value, so a slash or percent sign in the id becomes %2F or %25 rather than
     * splitting the path. Unlike most deletions here, which decode into EmptyEntity, this one
     * decodes the reply into SupplierCashBean.
     */
    @DELETE("merchant/shops/{shopId}/supplier/collection/{collectionId}")
    @Headers("Service-Group: payment")
    Observable<SupplierCashBean> deleteSupplierCollection(@Path("shopId") int shopId,
                                                          @Path("collectionId") String id);

    /**
     * Works like deleteSupplierCollection, but for a supplier repayment, with the same
     * SupplierCashBean result and string id. Repay id R1 in shop 4 gives DELETE
     * merchant/shops/4/supplier/repay/R1, and GET on that path is getSupRePayInfo.
     */
    @DELETE("merchant/shops/{shopId}/supplier/repay/{repayId}")
    @Headers("Service-Group: payment")
    Observable<SupplierCashBean> deleteSupplierRePay(@Path("shopId") int shopId, @Path("repayId") String id);

    //----------机器管理-------------------------
    //修改打印机信息
    @FormUrlEncoded
    @Headers("Service-Group: machine")
    @PUT("/machines/shop/{shopId}/printer/update")
    Observable<MachineBean> updateMachineInfo(@Path("shopId") int shopId, @Field("machinesn") String machinesn,
                                              @Field("alias") String alias);

    /*****************数据修复***************/
    @Headers("Service-Group: system")
    @POST("abnormal/create")
    Observable<EmptyEntity> uploadError(@Body ErrorParam bean);

    /**
     * Uploads an image to the media group as one form field holding a base64 string. Because the
     * body is url-encoded, each plus, slash and equals sign in the base64 text is escaped to three
     * bytes, on top of base64's own four output bytes for every three input bytes, so a large
     * image makes a much larger request. The reply is read as a string map that the caller queries
     * by key.
     */
    @FormUrlEncoded
    @Headers("Service-Group: media")
    @POST("images/base64")
    Observable<Map<String, String>> uploadImg(@Field("file") String file);

    //修改打印机
    @FormUrlEncoded
    @PUT("machines/shop/{shopId}/printer/update")
    @Headers("Service-Group: machine")
    Observable<MachineBean> updateShopPrinter(@Path("shopId") int shopId, @FieldMap Map<String, String> map);

    //绑定打印机列表
    @GET("merchant/shops/{shopId}/printers")
    @Headers({"Service-Group: machine", "Merchant-Id: defined"})
    Observable<List<MachineBean>> getShopPrinters(@Path("shopId") int shopId,
                                                  @Header("x-merchant-id") String merchant);

    // 获取 省市级
    @GET("districts")
    @Headers("Service-Group: shop")
    Observable<List<DistrictBean>> getAreas(@Query("level") int level, @Query("parent_code") int parent_code);

    //零售单备注列表
    @GET("merchant/shops/remark/list")
    @Headers("Service-Group: shop")
    Observable<List<QuickRemarkBean>> getShopRemarkList(@Query("shop_id") int shop_id);

    //创建零售单备注
    @Headers("Service-Group: shop")
    @POST("merchant/shops/remark/create")
    Observable<QuickRemarkBean> postShopRemark(@QueryMap Map<String, String> params);

    //获取常规属性颜色列表
    @GET("merchant/goods/colors/list")
    @Headers("Service-Group: shop")
    Observable<List<QuickSpecBean>> getQuickColors(@Query("status") int status);

    //获取常规属性尺码列表
    @GET("merchant/goods/size/list")
    @Headers("Service-Group: shop")
    Observable<List<QuickSpecBean>> getQuickSizes(@Query("status") int status);

    //获取门店详情
    @GET("shops/{shopId}/login")
    @Headers({"Service-Group: shop", "Merchant-Id: defined"})
    Observable<ShopBean> getShopDetail(@Path("shopId") int shopId,
                                       @Header("x-merchant-id") String merchant);

    /**
     * PUTs a PurchaseParams.StockIn body to the merged-purchase stock-in path. The reply is empty,
     * so success is known only by the Observable finishing without an error, since a non-2xx
     * status arrives as an HttpException.
     */
    @PUT("purchase/merge/stockin")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> purchaseMergeStockin(@Body PurchaseParams.StockIn bean);

    /**
     * Sends the same PurchaseParams.Create body type as purchaseMergeCreate, but with PUT to the
     * update path. Both decode into PurchaseMergeResultBean, so one body model and one result
     * model serve both creating and editing.
     */
    @PUT("purchase/merge/update")
    @Headers("Service-Group: shop")
    Observable<PurchaseMergeResultBean> purchaseMergeUpdate(@Body PurchaseParams.Create bean);

    /**
     * Creates a merged purchase by POSTing a PurchaseParams.Create body. The
     * PurchaseMergeResultBean it returns is the same type the update call yields.
     */
    @POST("purchase/merge/create")
    @Headers("Service-Group: shop")
    Observable<PurchaseMergeResultBean> purchaseMergeCreate(@Body PurchaseParams.Create bean);

    /**
     * A DELETE with every map entry written as a query parameter. Retrofit turns each Object value
     * into text with toString, so an Integer 12 is sent as 12, while a null value makes it throw
     * rather than skip the key. delReplenish below hits the same endpoint with Integer-only
     * values.
     */
    @DELETE("purchase/delete/merge")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> purchaseMergeDelete(@QueryMap Map<String, Object> map);

    /**
     * Sends the same DELETE purchase/delete/merge request as purchaseMergeDelete, but the map type
     * allows only Integer values. Parameters follow the map's iteration order, so a HashMap of two
     * entries gives two parameters in no fixed order.
     */
    @DELETE("purchase/delete/merge")
    @Headers("Service-Group: shop")
    Observable<EmptyEntity> delReplenish(@QueryMap Map<String, Integer> map);

    /**
     * Fetches merged purchase details using only an Integer-valued query map, so any ids must be
     * map entries. Nothing here checks which keys are present, and a null map or a null value
     * makes Retrofit throw when it builds the request.
     */
    @GET("purchase/merge/detail")
    @Headers("Service-Group: shop")
    Observable<PurchaseMergeDetailsBean> purchaseMergeDetails(@QueryMap Map<String, Integer> map);

    /**
     * Lists merged purchases with a String-valued query map. purchaseMergeDraftList below targets
     * the same URL but accepts Object values converted with toString, so the two differ only in
     * what callers may put in the map.
     */
    @GET("purchase/merge/list")
    @Headers("Service-Group: shop")
    Observable<PurchaseMergeListBean> purchaseMergeList(@QueryMap Map<String, String> map);

    /**
     * Sends the same GET purchase/merge/list as purchaseMergeList, but with Object-valued entries.
     * A Boolean true, for instance, is sent as the text true, and a null value makes Retrofit
     * throw rather than skip the key.
     */
    @GET("purchase/merge/list")
    @Headers("Service-Group: shop")
    Observable<PurchaseMergeListBean> purchaseMergeDraftList(@QueryMap Map<String, Object> map);


    /*---------------------------------------------*/

    @DELETE("/shop/v1/allocation/draft/cancle")
    Observable<ResponseBody> deleteDraft(@QueryMap Map<String, Object> map);

    /**
     * Like every allocation call around it, this path begins with a slash, includes shop/v1 itself
     * and sends no Service-Group header. Retrofit resolves a leading-slash path against the host
     * root and discards any path segments in the base URL, so only the host part of the base URL
     * is kept. The AllotParams body type is shared with the finish, receive and update calls
     * below.
     */
    @POST("/shop/v1/allocation/draft/create")
    Observable<AllotDraftEntity> saveDraftOrder(@Body AllotParams params);

    //调拨转账
    @POST("/shop/v1/allocation/finish/create")
    Observable<AllotTransferEntity> createAllocation(@Body AllotParams params);

    //确认接收并调拨
    @POST("/shop/v1/allocation/receive/finish/create")
    Observable<AllotTransferEntity> recCreateFinishAllot(@Body AllotParams params);

    //调拨单列表
    @GET("/shop/v1/allocation/list/{shopId}")
    Observable<AllotListEntity> getAllocationList(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //调拨草稿订单列表
    @GET("/shop/v1/allocation/draft/list/{shopId}")
    Observable<AllotDraftListEntity> getDraftTvOrderList(@Path("shopId") int shopId, @QueryMap Map<String, Object> map);


    //调拨单草稿详情
    @GET("/shop/v1/allocation/draft/{shopId}/{draftId}")
    Observable<AllotDraftDetailEntity> getDraftDetail(@Path("shopId") int shopId, @Path("draftId") int id, @QueryMap Map<String, Object> map);

    //调拨单详情
    @GET("/shop/v1/allocation/{shopId}/{allocationId}")
    Observable<AllotInfoEntity> getAllocationDetail(@Path("shopId") int shopId, @Path("allocationId") int id, @QueryMap Map<String, Object> map);

    //修改调拨草稿
    @PUT("/shop/v1/allocation/draft/update/{id}")
    Observable<ResponseBody> updateDraftOrder(@Path("id") int id, @Body AllotParams params);

    //删除调拨单
    @DELETE("/shop/v1/allocation/{shopId}/{allocationId}")
    Observable<ResponseBody> deleteAllocation(@Path("shopId") int shopId, @Path("allocationId") int id, @QueryMap Map<String, Object> map);
}
