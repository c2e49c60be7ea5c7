/*
 * Declares the HTTP contract a Retrofit client uses for a shop's stock back office. It covers
 * stock-in and stock-out records, purchase suggestions and merged purchases, stock levels and
 * alerts, goods and cost prices, exchange and loss orders, inventory counts, supplier reports and
 * discounts, and transfers between warehouses. Every method returns a Flowable that emits the
 * response body parsed into the declared type. Most calls identify the shop either through a
 * {shopId} path segment or a shop_id query, and pass extra filters through a QueryMap. The count
 * endpoints return a plain Map<String, String>, and many write calls return EmptyEntity.
 */
package com.frame.core.request.api;

import com.frame.core.model.DepotBean;
import com.frame.core.model.DistrictBean;
import com.frame.core.model.allot.AllotBean;
import com.frame.core.model.allot.AllotDetailBean;
import com.frame.core.model.allot.AllotDraftDetailBean;
import com.frame.core.model.allot.AllotDraftEntity;
import com.frame.core.model.allot.AllotDraftListBean;
import com.frame.core.model.allot.AllotListBean;
import com.frame.core.model.check.CheckBalanceItemBean;
import com.frame.core.model.check.CheckChildDetailListBean;
import com.frame.core.model.check.CheckDraftBean;
import com.frame.core.model.check.CheckGatherBean;
import com.frame.core.model.check.CheckListItemBean;
import com.frame.core.model.check.CheckWarehouseBean;
import com.frame.core.model.cost.CostGoodListBean;
import com.frame.core.model.damage.DamageBalBean;
import com.frame.core.model.damage.DamageDetailBean;
import com.frame.core.model.damage.DamageListBean;
import com.frame.core.model.discount.DiscountGoodsBean;
import com.frame.core.model.goods.CodeBean;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.GoodsTypeBean;
import com.frame.core.model.goods.QuickItemNoBean;
import com.frame.core.model.goods.QuickRemarkBean;
import com.frame.core.model.goods.QuickSpecBean;
import com.frame.core.model.order.OrderRelevantBean;
import com.frame.core.model.outin.IOStorageDetailBean;
import com.frame.core.model.outin.IOStorageListBean;
import com.frame.core.model.outin.OutInDetailBean;
import com.frame.core.model.outin.OutInListBean;
import com.frame.core.model.outin.SendDetailsBean;
import com.frame.core.model.outin.SendListBean;
import com.frame.core.model.outin.SendResultBean;
import com.frame.core.model.recode.RecodeBalanceBean;
import com.frame.core.model.recode.RecodeListBean;
import com.frame.core.model.replenish.PurchaseDetailBean;
import com.frame.core.model.replenish.PurchaseListBean;
import com.frame.core.model.replenish.PurchaseMergeDetailsBean;
import com.frame.core.model.replenish.PurchaseMergeListBean;
import com.frame.core.model.replenish.PurchaseMergeResultBean;
import com.frame.core.model.shop.ShopBean;
import com.frame.core.model.shop.ShopWarehouseBean;
import com.frame.core.model.stock.StockAlarmListBean;
import com.frame.core.model.stock.StockDetailBean;
import com.frame.core.model.stock.StockListBean;
import com.frame.core.model.stock.StockTotalBean;
import com.frame.core.model.supplier.SupplierDiscountListBean;
import com.frame.core.model.supplier.SupplierGoodsListBean;
import com.frame.core.model.supplier.SupplierHistoryBean;
import com.frame.core.model.supplier.SupplierStatusDetailsBean;
import com.frame.core.model.supplier.SupplierStatusListBean;
import com.frame.core.params.AlarmParams;
import com.frame.core.params.AllotParams;
import com.frame.core.params.CheckParams;
import com.frame.core.params.CostParams;
import com.frame.core.params.DamageParams;
import com.frame.core.params.GoodsParams;
import com.frame.core.params.OrderParams;
import com.frame.core.params.PurchaseParams;
import com.frame.core.params.RecodeParams;
import com.frame.core.params.SendParams;
import com.frame.core.params.ShopParams;
import com.frame.core.params.StockParams;
import com.frame.core.params.SupplierParams;
import com.frame.core.request.entity.EmptyEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ShopApi {


    //===========================================出入库

    //出入库时间
    @GET("shop/v2/shops/shopgoods/stock/date")
    Flowable<OutInListBean> getOutInDate(@QueryMap Map<String, String> map);


    //出入库列表
    @GET("shop/v2/shops/shopgoods/stock/detail/bydate")
    Flowable<List<OutInDetailBean>> getOutInDetail(@QueryMap Map<String, String> map);

    //按商品查看出入库列表
    @GET("shop/v2/shops/shopgoods/{shopGoodsId}/stock/detail")
    Flowable<OutInListBean> getOutInList(@Path("shopGoodsId") int shopGoodsId, @QueryMap Map<String, String> map);


    //==========================================入库单
    //入库单查看
    @GET("shop/v2/stockinorders/{shopId}/{stockinorderId}")
    Flowable<IOStorageDetailBean> getInStorageDetail(@Path("shopId") int shopId, @Path("stockinorderId") int stockinorderId);

    //入库单列表
    @GET("shop/v2/stockinorders/list/{shopId}")
    Flowable<IOStorageListBean> getInStorages(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    //入库订单数量
    @GET("shop/v2/stockinorders/list/count/{shopId}")
    Flowable<Map<String, String>> countInStorages(@Path("shopId") int shopId, @QueryMap Map<String, String> map);


    //===============================================出库单
    //出库查看
    @GET("shop/v2/stockoutorders/{shopId}/{stockoutorderId}")
    Flowable<IOStorageDetailBean> getOutStorageDetail(@Path("shopId") int shopId, @Path("stockoutorderId") int stockoutorderId);

    //出库单列表
    @GET("shop/v2/stockoutorders/list/{shopId}")
    Flowable<IOStorageListBean> getOutStorages(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    //出库订单数量
    @GET("shop/v2/stockoutorders/list/count/{shopId}")
    Flowable<Map<String, String>> countOutStorages(@Path("shopId") int shopId, @QueryMap Map<String, String> map);

    //=================================================采购单
    //采购单查看 和 编辑

    @GET("shop/v2/purchase/{shopId}/{purchaseId}")
    Flowable<PurchaseDetailBean> getPurchaseDetail(@Path("shopId") int shopId, @Path("purchaseId") int purchaseId);

    //采购合并单

    //创建采购单毕
    @POST("shop/v2/purchase/merge/create")
    Flowable<PurchaseMergeResultBean> purchaseMergeCreate(@Body PurchaseParams.Create create);

    //采购单合并列表
    @GET("shop/v2/purchase/merge/list")
    Flowable<PurchaseMergeListBean> purchaseMergeList(@QueryMap Map<String, String> query);

    //采购单合并列表详情
    @GET("shop/v2/purchase/merge/detail")
    Flowable<PurchaseMergeDetailsBean> purchaseMergeDetails(@QueryMap Map<String, Integer> query);

    //采购单合并删除
    @DELETE("shop/v2/purchase/delete/merge")
    Flowable<EmptyEntity> purchaseMergeDelete(@QueryMap Map<String, Object> query);

    //更新合并采购
    @PUT("shop/v2/purchase/merge/update")
    Flowable<PurchaseMergeResultBean> purchaseMergeUpdate(@Body PurchaseParams.Create create);

    //采购合并单入库
    @PUT("shop/v2/purchase/merge/stockin")
    Flowable<EmptyEntity> purchaseMergeStockin(@Body PurchaseParams.StockIn stockIn);

    //==================================================库存查询

    //按商品查看库存
    @GET("shop/v2/merchant/shopgoods/{shopGoodsId}/stock")
    Flowable<StockDetailBean> getStockDetail(@Path("shopGoodsId") int shopGoodsId, @Query("warehouse_id") int warehouse_id);

    //门店商品库存列表
    @GET("shop/v2/shops/{shopid}/goods")
    Flowable<StockListBean> getShopStocks(@Path("shopid") int shopid, @QueryMap Map<String, String> map);

    //修改商品库存
    @PUT("shop/v2/shops/{shopId}/goods/{shopGoodsId}/stock")
    Flowable<StockListBean.StockBean> editStock(@Path("shopId") int shopId,
                                                @Path("shopGoodsId") int shopGoodsId,
                                                @Query("warehouse_id") int warehouse_id,
                                                @Body StockParams.Edit edit);


    //=====================================商品

    //订单关联商品
    @GET("shop/v2/third/order/goods/relation")
    Flowable<OrderRelevantBean> getOrderRelevantData(@Query("shop_id") int shop_id,
                                                     @Query("order_id") int order_id,
                                                     @Query("warehouse_id") int warehouse_id,
                                                     @Query("relation") int relation);

    //保存关联商品
    @POST("shop/v2/save/order/goods/relation")
    Flowable<List<EmptyEntity>> saveRelevantData(@Body OrderParams.Relevant relevant);


    //商品查询
    @GET("shop/v2/shop/goods/{shopGoodsId}")
    Flowable<OrderRelevantBean.GoodsBean> getGoodsDetail(@Path("shopGoodsId") int shopGoodsId);


    //===========================================采购建议单
    //采购建议单列表
    @GET("shop/v2/purchase/list/{shopId}")
    Flowable<PurchaseListBean> getPurchases(@Path("shopId") int shopId, @QueryMap Map<String, String> query);


    //采购建议单生成采购单
    @PUT("shop/v2/purchase/{shopId}/{purchaseId}/stockin")
    Flowable<EmptyEntity> stockin(@Path("shopId") int shopId, @Path("purchaseId") int purchaseId);

    //采购建议单批量生成采购单
    @PUT("shop/v2/purchase/batch/{shopId}/stockin")
    Flowable<EmptyEntity> stockBatchin(@Path("shopId") int shopId, @QueryMap Map<String, String> query);


    //采购建议数量
    @GET("shop/v2/purchase/merge/count")
    Flowable<Map<String, String>> countPurchase(@QueryMap Map<String, String> query);

    //删除采购建议单
    @DELETE("shop/v2/purchase/{shopId}/{purchaseId}")
    Flowable<EmptyEntity> deletePurchase(@Path("shopId") int shopId, @Path("purchaseId") int purchaseId);

    //批量删除采购建议单
    @DELETE("shop/v2/purchase/{shopId}/delete/batch")
    Flowable<EmptyEntity> deleteMultiPurchase(@Path("shopId") int shopId, @Query("purchaseIds") String purchaseIds);

    //批量删除采购单
    @DELETE("shop/v2/purchase/{shopId}/delete/batch")
    Flowable<EmptyEntity> deleteBatchStockOrder(@Path("shopId") int shopId, @Query("purchaseIds") String purchaseIds);


    //商家商品信息是否存在
    @GET("shop/v2/merchant/goods/info/isset")
    Flowable<Map<String,String>> goodsIsset(@Query("shop_id") int shop_id,
                                       @Query("item_no") String item_no);


    //库存统计
    @GET("shop/v2/merchant/shop/stock")
    Flowable<StockTotalBean> inventoryTotal(@QueryMap Map<String, String> map);

    //门店库存统计
    @GET("shop/v2/merchant/shop/{shopId}/stock")
    Flowable<StockTotalBean> stockTotal(@Path("shopId") int shopId, @Query("warehouse_id") int warehouse_id);


    //创建商品接口
    @POST("shop/v2/merchant/shop/goods")
    Flowable<GoodsListBean.GoodsBean> createGoods(@Body GoodsParams.Quick params);

    //更新商品成本
    @POST("shop/v2/merchant/shops/{shopId}/shopgoods/costprice")
    Flowable<EmptyEntity> updateCostPrice(@Path("shopId") int shopId, @Body CostParams.Price costPrice);

    //查询果商品列表
    @GET("shop/v2/shops/{shopId}/goods/complete")
    Flowable<List<GoodsListBean.GoodsBean>> getGoods(@Path("shopId") int shopId, @Query("itemNo") String itemNo, @Query("status") int status);

    //========================================基础数据
    //商品大类
    @GET("shop/v2/category/list")
    Flowable<List<GoodsTypeBean>> getCategoryList();

    //省市区获取
    @GET("shop/v2/districts")
    Flowable<List<DistrictBean>> getAreas(@Query("level") int level, @Query("parent_code") int parent_code);

    //获取所有仓库
    @GET("shop/v2/merchant/shop/{shopId}/warehouse/bylogin")
    Flowable<List<DepotBean>> getDepotList(@Path("shopId") int shopId);

    //获取所有仓库名称
    @GET("shop/v2/merchant/shop/{shopId}/warehouse/bylogin")
    Flowable<List<ShopWarehouseBean>> getDepotNameList(@Path("shopId") int shopId);

    /**
     * POSTs the attribute params as the request body to the goods/code/lack endpoint. The reply is
     * parsed as a list of CodeBean, the same element type that getGoodsCode returns for its
     * sku/code lookup, so both results can feed the same code-handling code. The body type is
     * GoodsParams.Attr, not GoodsParams.Code, so the two calls are not interchangeable at compile
     * time.
     */
    @POST("shop/v2/goods/code/lack")
    Flowable<List<CodeBean>> createGoodsCodes(@Body GoodsParams.Attr attr);


    //保存商品库存预警
    @POST("shop/v2/merchant/shops/{shopId}/shopgoods/warning")
    Flowable<EmptyEntity> saveGoodsStockWarn(@Path("shopId") int shopId, @Body AlarmParams.Warn warn);


    //获取仓库按库存
    @GET("shop/v2/merchant/shopgoods/stock")

    Flowable<StockDetailBean> getMerchantStockDetail(@Query("shop_goods_id") int shop_goods_id,
                                                     @Query("shop_id") int shop_id,
                                                     @Query("warehouse_id") String warehouse_id);


    //获取商品成本
    @GET("shop/v2/shops/goods/costprice")
    Flowable<List<DiscountGoodsBean>> getCostPrint(@Query("shop_id") int shopId,@QueryMap Map<String, Object> map);

    @GET("shop/v2/shops/goods/costprice")
    Flowable<List<CostGoodListBean>> getCostPrintNew(@Query("shop_id") int shopId,
                                                    @Query("warehouse_id") int warehouse_id,
                                                    @Query("ids") String ids,
                                                    @Query("sku_ids") String sku_ids,
                                                    @Query("status") int status);

    //商品成本查询
    @GET("shop/v2/shops/goods/costprice/unset")
    Flowable<List<DiscountGoodsBean>> getUnsetCostGoods(@Query("shop_id") int shop_id,
                                                       @Query("warehouse_id") int warehouse_id,
                                                       @Query("status") int status);

    /**
     * Sends exactly the same GET as getUnsetCostGoods, with the same URL and the same three int
     * query parameters. The only difference is the element type Retrofit parses the reply into:
     * CostGoodListBean here, DiscountGoodsBean there. Callers choose the method by which bean
     * their screen consumes. Because all three parameters are primitive ints, none of them can be
     * left out of the request.
     */
    @GET("shop/v2/shops/goods/costprice/unset")
    Flowable<List<CostGoodListBean>> getUnsetCostGoodsNew(@Query("shop_id") int shop_id,
                                                      @Query("warehouse_id") int warehouse_id,
                                                      @Query("status") int status);

    /**删除商品成本*/
    @DELETE("shop/v2/merchant/shops/shopgoods/costprice/delete")
    Flowable<Object> delCostPrice(@Query("shop_id") int shop_id,
                                          @Query("warehouse_id") int warehouse_id,
                                          @Query("shops_goods_ids") long shopGoodsId);

    @DELETE("shop/v2/merchant/shops/shopgoods/costprice/delete")
    Flowable<Object> delCostPriceNew(@Query("shop_id") int shop_id,
                                  @Query("warehouse_id") int warehouse_id,
                                  @Query("shops_goods_ids") long shopGoodsId,
                                     @Query("sku_ids") String sku_ids);


    /**获取商家运营开启仓库*/
    @GET("shop/v2/shops/getWarehouseByGoodsId")
    Flowable<List<ShopWarehouseBean>> getWarehouseByGoodsId(@Query("goods_id") int goods_id,
                                                            @Query("shop_id") int shop_id,
                                                            @Query("merchant_id") int merchant_id);

    //=====================================换货单
    @GET("shop/v2/changeorder/list/{shopId}")
    Flowable<RecodeListBean> getRecodeOrderList(@Path("shopId") int shopId, @QueryMap Map<String, String> query);

    //换货单数量
    @GET("shop/v2/changeorder/count/{shopId}")
    Flowable<Map<String, String>> countRecodeList(@Path("shopId") int shopId, @QueryMap Map<String, String> query);

    //换货单详情
    @GET("shop/v2/changeorder/{shopId}/{changeId}")
    Flowable<RecodeBalanceBean> getRecodeOrderDetail(@Path("shopId") int shopId, @Path("changeId") int changeId);

    //创建换货单
    @POST("shop/v2/changeorder/{shopId}/create")
    Flowable<RecodeBalanceBean> createRecodeOrder(@Path("shopId") int shopId, @Body RecodeParams.Create clear);

    //批量刪除换货单
    @DELETE("shop/v2/changeorder/{shopId}/delete/batch")
    Flowable<EmptyEntity> deleteRecodeOrderList(@Path("shopId") int shopId, @Query("Ids") String ids);

    //修改换货单
    @PUT("shop/v2/changeorder/{shopId}/{changeId}/update")
    Flowable<RecodeBalanceBean> editRecodeOrder(@Path("shopId") int shopId, @Path("changeId") int changeId, @Body RecodeParams.Create clear);

    //完成换货单
    @PUT("shop/v2/changeorder/{shopId}/{changeId}/finish")
    Flowable<EmptyEntity> finishRecodeOrder(@Path("shopId") int shopId, @Path("changeId") int changeId, @Query("remark") String remark);

    //=====================================盘点
    /**盘点仓库*/
    @GET("shop/v2/inventory/warehouse")
    Flowable<List<CheckWarehouseBean>> getCheckWarehouse(@Query("shop_id") int shop_id);

    /**创建盘点*/
    @POST("shop/v2/inventory/create")
    Flowable<CheckDraftBean> createInventory(@Body CheckParams.Create clear);

    /**盘点草稿，列表*/
    @GET("shop/v2/inventory/child/list")
    Flowable<List<CheckDraftBean>> checkDraftList(@Query("shop_id") int shop_id,
                                                  @QueryMap Map<String, String> map);

    /**删除盘点草单*/
    @DELETE("shop/v2/inventory/child/{shopId}/{warehouseId}/{childId}")
    Flowable<CheckDraftBean> deleteChildId(@Path("shopId") int shopId,
                                           @Path("warehouseId") int warehouseId,
                                           @Path("childId") int childId);

    /**删除盘点单*/
    @DELETE("shop/v2/inventory/{shopId}/{warehouseId}/{inventoryId}")
    Flowable<CheckDraftBean> deleteInventory(@Path("shopId") int shopId,
                                          @Path("warehouseId") int warehouseId,
                                          @Path("inventoryId") int inventoryId);

    /**导入盘点草单*/
    @Multipart
    @POST("shop/v2/inventory/child/create")
    Flowable<CheckDraftBean> createInventoryTXT(@Query("inventory_id") int inventory_id,
                                                @Query("shop_id") int shop_id,
                                                @Query("warehouse_id") int warehouse_id,
                                                @Part MultipartBody.Part file);

    /**盘点草单详情列表*/
    @GET("shop/v2/inventory/child/details")
    Flowable<CheckChildDetailListBean> getCheckChildDetailList(
            @Query("shop_id") int shop_id,
            @QueryMap Map<String, String> map);


    /**盘点单列表*/
    @GET("shop/v2/inventory/list")
    Flowable<CheckListItemBean> getCheckOrderList(
            @Query("shop_id") int shop_id,
            @QueryMap Map<String, String> map);

    /**盘点单详情*/
    @GET("shop/v2/inventory/order/{inventoryId}")
    Flowable<CheckListItemBean.DataBean> getCheckOrderDeatail(@Path("inventoryId") int inventoryId,
                                              @Query("shop_id") int shop_id,
                                              @Query("warehouse_id") int warehouse_id);

    /**盘点单完成*/
    @PUT("shop/v2/inventory/gather/finish")
    Flowable<EmptyEntity> finshCheckeOrder(
            @Query("shop_id") int shop_id,
            @Query("warehouse_id") int warehouse_id,
            @Query("inventory_id") int inventory_id,
            @Query("remark") String remark);

    /**盘点单归集*/
    @GET("shop/v2/inventory/gather")
    Flowable<CheckGatherBean> getGatherData(
            @Query("shop_id") int shop_id,
            @Query("warehouse_id") int warehouse_id,
            @Query("inventory_id") int inventory_id);

    /**盘点单商品串码归集数量*/
    @GET("shop/v2/inventory/details")
    Flowable<CheckBalanceItemBean> getDetailGoodsList(
            @Query("shop_id") int shop_id,
            @QueryMap Map<String, String> map);

    /**盘点单商品归集数量*/
    @GET("shop/v2/inventory/gather/goods")
    Flowable<CheckBalanceItemBean> getGatherGoodsList(
            @Query("shop_id") int shop_id,
            @Query("warehouse_id") int warehouse_id,
            @Query("inventory_id") int inventory_id,
            @Query("page") int page,
            @Query("perpage") int perpage);

    /**盘点单商品未盘点数量*/
    @GET("shop/v2/inventory/un/gather/goods")
    Flowable<CheckBalanceItemBean> getGatherUnGoodsList(
            @Query("shop_id") int shop_id,
            @Query("warehouse_id") int warehouse_id,
            @Query("inventory_id") int inventory_id,
            @Query("page") int page,
            @Query("perpage") int perpage);

    /**盘点单删除*/
    @GET("shop/v2/inventory/finish/cancel")
    Flowable<Object> deleteCheckOrder(
            @Query("inventory_id") int inventory_id,
            @Query("shop_id") int shop_id,
            @Query("warehouse_id") int warehouse_id
    );

    //====================================订单优化  关联商品采购
    /**库存预警列表*/
    @GET("shop/v2/shops/{shopid}/goods/warn")
    Flowable<StockAlarmListBean> getStocksWarn(@Path("shopid") int shopid,
                                                     @QueryMap Map<String, String> map);

    /**获取供应商*/
    @GET("shop/v2/purchase/{shopId}/resource")
    Flowable<List<PurchaseDetailBean.PurchasesBean>> getPurchaseSources(
            @Path("shopId") int shopId,
            @Query(value = "starttime") String starttime,
            @Query(value = "endtime") String endtime);

    /**
     * Same resource endpoint as getPurchaseSources, with an extra warehouse_id query placed before
     * the time range. warehouse_id is an int and is always sent. starttime and endtime are strings
     * passed through as given, and either one is omitted from the URL when null. For example,
     * shopId 7, warehouse 3 and both times null request
     * shop/v2/purchase/7/resource?warehouse_id=3. Each returned element is a
     * PurchaseDetailBean.PurchasesBean, the same type getWarnstockSources yields.
     */
    @GET("shop/v2/purchase/{shopId}/resource")
    Flowable<List<PurchaseDetailBean.PurchasesBean>> getPurchaseSourcesNew(
            @Path("shopId") int shopId,
            @Query(value = "warehouse_id") int warehouse_id,
            @Query(value = "starttime") String starttime,
            @Query(value = "endtime") String endtime);

    /**缺货补货生成采购单*/
    //size,color
    @GET("shop/v2/warnstock/purchase/resource")
    Flowable<List<PurchaseDetailBean.PurchasesBean>> getWarnstockSources(
            @Query(value = "shop_id") int shop_id,
            @Query(value = "shop_goods_ids") String shop_goods_ids,
            @Query(value = "size") int size,
            @Query(value = "color") int color);

    //使用规格，备注等
    /**商家编码模糊查询*/
    @POST("shop/v2/shops/goods/sku/code")
    Flowable<List<CodeBean>> getGoodsCode(@Body GoodsParams.Code goodsCode);

    /**商品库存预警设置*/
    @POST("shop/v2/shop/goods/warnstock/create")
    Flowable<EmptyEntity> warnStock(@Body StockParams.Warn warn);


    /**商品预警删除*/
    @DELETE("shop/v2/shop/goods/warnstock/delete")
    Flowable<List<String>> deleteGoodsStockWarn(@Query("shop_id") int shop_id,
                                                   @Query("skuids") String skuids);


    /**全部库存查询*/
    @GET("shop/v2/merchant/{shopId}/shopgoods/{goodsId}/all/stock")
    Flowable<List<StockDetailBean>> getAllStockDetail(@Path("shopId") int shopId, @Path("goodsId") int goodsId);


    /**重置系统*/
    @FormUrlEncoded
    @PUT("shop/v2/shops/goods/stock/empty")
    Flowable<EmptyEntity> emptyStock(@Field("password") String password, @Query("warehouse_id") int warehouse_id);


    //===============================================报损单
    //报损单列表
    @GET("shop/v2/lossorder/list/{shopId}")
    Flowable<DamageListBean> getDamageList(@Path("shopId") int shopId, @QueryMap Map<String, String> query);

    //报损单列表数量
    @GET("shop/v2/lossorder/count/{shopId}")
    Flowable<Map<String, String>> countDamageList(@Path("shopId") int shopId, @QueryMap Map<String, String> query);

    //报损单详情
    @GET("shop/v2/lossorder/{shopId}/{lossId}")
    Flowable<DamageDetailBean> getDamageDetail(@Path("shopId") int shopId, @Path("lossId") int lossId);


    //报损单编辑
    @PUT("shop/v2/lossorder/{shopId}/{lossId}")
    Flowable<DamageBalBean> editDamage(@Path("shopId") int shopId, @Path("lossId") int lossId, @Body DamageParams.Create create);


    //报损单创建
    @POST("shop/v2/lossorder/{shopId}/create")
    Flowable<DamageBalBean> addDamage(@Path("shopId") int shopId, @Body DamageParams.Create clear);

    //批量删除报损单
    @DELETE("shop/v2/lossorder/{shopId}/delete/batch")
    Flowable<EmptyEntity> deleteMultiDamage(@Path("shopId") int shopId, @Query("lossIds") String lossIds);

    //删除报损单
    @DELETE("shop/v2/lossorder/{shopId}/{lossId}")
    Flowable<EmptyEntity> deleteDamageOrder(@Path("shopId") int shopId, @Path("lossId") int lossId);


    //完成单品报损
    @PUT("shop/v2/lossorder/{shopId}/{lossId}/stockout")
    Flowable<EmptyEntity> stockDamageOut(@Path("shopId") int shopId, @Path("lossId") int lossId, @Query("remark") String remark);

    //编码查询商品
    @GET("shop/v2/merchant/shops/goods")
    Flowable<StockListBean> getMerchantStocks(@QueryMap Map<String, String> query);


    //保存关键词
    @POST("shop/v2/merchant/shops/remark/create")
    Flowable<QuickRemarkBean> postShopRemark(@QueryMap Map<String, String> query);

    //关键词列表
    @GET("shop/v2/merchant/shops/remark/list")
    Flowable<List<QuickRemarkBean>> getShopRemarkList(@Query("shop_id") int shop_id);

    //指定商品颜色
    @GET("shop/v2/merchant/goods/colors/list")
    Flowable<List<QuickSpecBean>> getQuickColors(@Query("status") int status);

    //指定商品尺寸
    @GET("shop/v2/merchant/goods/size/list")
    Flowable<List<QuickSpecBean>> getQuickSizes(@Query("status") int status);

    //供应商商品耗材
    @GET("shop/v2/supplier/purchase/common/goods")
    Flowable<List<QuickItemNoBean.ItemNoBean>> getSupplierItemNos(@QueryMap Map<String, String> query);

    //供应商商品报表
    @GET("shop/v2/report/supplier/goods/statistics")
    Flowable<SupplierStatusListBean> getGoodsSupplier(
            @Query("shop_id") int shopId,
            @Query("warehouse_id") int warehouse_id,
            @Query("supplier_id") int supplier_id,
            @QueryMap Map<String, String> query);


    //供应商商品报表详情
    @GET("shop/v2/report/supplier/goods/statistics/detail")
    Flowable<SupplierStatusDetailsBean> getSupplierGoodsDetails(@QueryMap Map<String, String> query);


    //供应商优惠管理
    @GET("shop/v2/shops/{shopId}/supplier/discount/app/bypage")
    Flowable<SupplierDiscountListBean> getSupplierDiscount(@Path("shopId") int shopId, @QueryMap Map<String, String> query);


    //获取供应商商品价格历史
    @GET("shop/v2/shops/supplier/goods/price/history")
    Flowable<List<SupplierHistoryBean>> getSupplierHistory(@Query("shop_id") int shop_id, @Query("warehouse_id") int warehouse_id, @QueryMap Map<String, String> query);

    //删除供应商优惠
    @DELETE("shop/v2/merchant/shops/{shopId}/customers/{supplierId}/discount")
    Flowable<EmptyEntity> deleteSupplierDiscount(@Path("shopId") int shopId, @Path("supplierId") int supplierId, @Query("type") int type, @Query("skuids") String skuids);

    //导入供应商优惠文件
    @Multipart
    @POST("shop/v2/merchant/shops/supplier/discount/bytxt")
    Flowable<List<SupplierGoodsListBean.SupplierGoodsBean>> uploadSupplierDiscountTxT(@Query("shop_id") int shop_id, @Query("supplier_id") int supplier_id, @Part MultipartBody.Part file);

    //上传供应商优惠
    @POST("shop/v2/merchant/shops/{shopId}/supplier/discount")
    Flowable<EmptyEntity> uploadSupplierDiscount(@Path("shopId") int shopId, @Body SupplierParams.UploadDiscount2 uploadDiscount);


    //取消发送期货
    @PUT("shop/v2/shops/send/purchase/cancel")
    Flowable<EmptyEntity> cancelSendPurchase(@Query("shop_id") int shop_id, @Query("vouchertype") int vouchertype, @Query("voucherid") String voucherid, @Query("stock_id") String stock_id);

    //创建商品期货
    @POST("shop/v2/shops/send/purchase/create")
    Flowable<SendResultBean> createSendPurchaseOrder(@Body SendParams.Create.OrderBean create);

    //查询发送期货
    @GET("shop/v2/shops/send/purchase/list")
    Flowable<SendListBean> getSendPurchaseList(@QueryMap Map<String, Object> params);

    //查询发送期货详情
    @GET("shop/v2/shops/send/purchase/details")
    Flowable<List<SendDetailsBean>> getSendPurchaseDetails(@QueryMap Map<String, Object> query, @Query("id") int id);

    /**
     * 商家自定义商品标题设置
     */
    @PUT("shop/v2/merchant/shops/update/configure")
    Flowable<EmptyEntity> updateShopInfo(@Body ShopParams.Title body);

    /**商家商品显示隐藏设置*/
    @PUT("shop/v2/merchant/shops/hide/update")
    Flowable<EmptyEntity> updateShopInfo(@Body ShopParams.Hide body);

    /**盘点标签名称*/
    @PUT("shop/v2/merchant/shops/labelHeader")
    Flowable<ShopBean> editLabelHeader(@Query("shop_id") int shopId, @Query("label_header") String label_header);


    //=======================================调拔单
    //创建调拨单（直接完成）
    @POST("shop/v2/allocation/finish/create")
    Flowable<AllotBean> createFinishAllot(@Body AllotParams.Create clear);

    //修改调拨单（直接完成）
    @POST("shop/v2/allocation/receive/finish/create")
    Flowable<AllotBean> recCreateFinishAllot(@Body AllotParams.Create clear);

    //创建调拨单
    @POST("shop/v2/allocation/create")
    Flowable<AllotBean> createAllot(@Body AllotParams.Create clear);

    //修改调拨单
    @PUT("shop/v2/allocation/{shopId}/{allocationId}")
    Flowable<AllotListBean.Allot> updateAllot(@Path("shopId") int shopId, @Path("allocationId") int allocationId, @Body AllotParams.Update clear);

    /**
     * POSTs a transfer built from AllotParams.Create to the receive/create path. It shares its
     * body type and AllotBean reply with createAllot. It also belongs to the receive-side group
     * that includes recCreateFinishAllot, which posts to receive/finish/create, and the
     * updateAllot overload taking AllotParams.Create, which PUTs to
     * receive/{shopId}/{allocationId}. Passing an AllotParams.Update to updateAllot instead
     * selects the non-receive path and returns AllotListBean.Allot.
     */
    @POST("shop/v2/allocation/receive/create")
    Flowable<AllotBean> recCreateAllot(@Body AllotParams.Create clear);

    //修改调拨单
    @PUT("shop/v2/allocation/receive/{shopId}/{allocationId}")
    Flowable<AllotBean> updateAllot(@Path("shopId") int shopId, @Path("allocationId") int allocationId, @Body AllotParams.Create clear);

    //调拨单列表
    @GET("shop/v2/allocation/list/{shopId}")
    Flowable<AllotListBean> getAllotList(@Path("shopId") int shopId, @QueryMap Map<String, String> query);

    //调拨单数量
    @GET("shop/v2/allocation/count/{shopId}")
    Flowable<Map<String, String>> getAllotCounts(@Path("shopId") int shopId, @QueryMap Map<String, String> query);

    //调拨单详情
    @GET("shop/v2/allocation/{shopId}/{allocationId}")
    Flowable<AllotDetailBean> getAllotDetail(@Path("shopId") int shopId, @Path("allocationId") int allocationId, @Query("warehouse_id") int warehouseId);


    //创建草稿
    @POST("shop/v2/allocation/draft/create")
    Flowable<AllotDraftEntity> createAllocatDraft(@Body AllotParams.Create create);

    //更新草稿
    @PUT("shop/v2/allocation/draft/update/{id}")
    Flowable<AllotDraftEntity> upAllocatDraft(@Path("id") int id, @Body AllotParams.Create create);

    //获取草稿列表
    @GET("shop/v2/allocation/draft/list/{shopId}")
    Flowable<AllotDraftListBean> getAllocatDraft(@Path("shopId") int shopId, @QueryMap Map<String, Object> query);

    //删除调拨草稿
    @DELETE("shop/v2/allocation/draft/cancle")
    Flowable<EmptyEntity> deleteAlloctDraft(@Query("shop_id") int shopId, @Query("warehouse_id") int warehouseId, @Query("ids") String ids);

    //获取调拨草稿详情
    @GET("shop/v2/allocation/draft/{shopId}/{draftId}")
    Flowable<AllotDraftDetailBean> getAlloctDraftDetail(@Path("shopId") int shopId, @Path("draftId") int draftId, @Query("warehouse_id") int warehouseId);

    //删除调拨单
    @DELETE("shop/v2/allocation/{shopId}/{allocationId}")
    Flowable<EmptyEntity> delAllot(@Path("shopId") int shopId, @Path("allocationId") int allocationId);
}
