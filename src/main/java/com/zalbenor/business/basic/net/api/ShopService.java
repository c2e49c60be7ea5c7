/*
 * Declares the HTTP endpoints of the shop backend as a Retrofit service, covering stock and stock
 * warnings, quick sizes, colours and remarks, goods and codes, send orders, merged purchases,
 * stock movements, replenishment, loss orders, allocations and drafts, cost prices and supplier
 * discounts. Each method describes one request relative to the client's base URL, and Retrofit
 * builds the implementation from the annotations. The interface holds no state and sets no call
 * order. Shop, warehouse, goods and order ids are passed in on every call. Each reply arrives
 * through an Observable that emits the converted response body.
 */
package com.zalbenor.business.basic.net.api;

import com.zalbenor.business.basic.model.DepotNameBean;
import com.zalbenor.business.basic.model.DistrictBean;
import com.zalbenor.business.basic.model.allot.AllotDraftDetailEntity;
import com.zalbenor.business.basic.model.allot.AllotDraftEntity;
import com.zalbenor.business.basic.model.allot.AllotDraftListEntity;
import com.zalbenor.business.basic.model.allot.AllotInfoEntity;
import com.zalbenor.business.basic.model.allot.AllotListEntity;
import com.zalbenor.business.basic.model.allot.AllotTransferEntity;
import com.zalbenor.business.basic.model.customer.CustomerDiscountBean;
import com.zalbenor.business.basic.model.damage.DamageDetailBean;
import com.zalbenor.business.basic.model.damage.DamageListBean;
import com.zalbenor.business.basic.model.goods.CodeBean;
import com.zalbenor.business.basic.model.goods.GoodsListBean;
import com.zalbenor.business.basic.model.goods.GoodsTypeBean;
import com.zalbenor.business.basic.model.goods.QuickItemNoBean;
import com.zalbenor.business.basic.model.goods.QuickRemarkBean;
import com.zalbenor.business.basic.model.goods.QuickSpecBean;
import com.zalbenor.business.basic.model.order.OrderRelevantBean;
import com.zalbenor.business.basic.model.outin.IOStorageDetailBean;
import com.zalbenor.business.basic.model.outin.IOStorageListBean;
import com.zalbenor.business.basic.model.outin.OutInDetailBean;
import com.zalbenor.business.basic.model.outin.OutInListBean;
import com.zalbenor.business.basic.model.outin.SendDetailsBean;
import com.zalbenor.business.basic.model.outin.SendListBean;
import com.zalbenor.business.basic.model.outin.SendResultBean;
import com.zalbenor.business.basic.model.replenish.PurchaseDetailBean;
import com.zalbenor.business.basic.model.replenish.PurchaseListBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeDetailsBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeListBean;
import com.zalbenor.business.basic.model.replenish.PurchaseMergeResultBean;
import com.zalbenor.business.basic.model.shop.ShopBean;
import com.zalbenor.business.basic.model.stock.StockAlarmListBean;
import com.zalbenor.business.basic.model.stock.StockDetailBean;
import com.zalbenor.business.basic.model.stock.StockListBean;
import com.zalbenor.business.basic.model.stock.StockTotalBean;
import com.zalbenor.business.basic.model.supplier.SupplierDiscountListBean;
import com.zalbenor.business.basic.model.supplier.SupplierStatusListBean;
import com.zalbenor.business.basic.net.EmptyEntity;
import com.zalbenor.business.basic.params.AlarmParams;
import com.zalbenor.business.basic.params.AllotParams;
import com.zalbenor.business.basic.params.CostParams;
import com.zalbenor.business.basic.params.DamageParams;
import com.zalbenor.business.basic.params.GoodsParams;
import com.zalbenor.business.basic.params.OrderParams;
import com.zalbenor.business.basic.params.PurchaseParams;
import com.zalbenor.business.basic.params.SendParams;
import com.zalbenor.business.basic.params.ShopParams;
import com.zalbenor.business.basic.params.StockParams;
import com.zalbenor.business.basic.params.SupplierParams;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method must carry
 * exactly one HTTP method annotation, and every path is resolved against the configured base URL.
 */
public interface ShopService {

    /**
     * Filters and paging come only from the map, and each entry becomes one query parameter;
     * Retrofit throws an exception if the map, a key or a value is null.
     */
    @GET("shop/v1/merchant/shops/goods")
    Observable<StockListBean> getMerchantStocks(@QueryMap Map<String, String> params);

    /**
     * Returns the same result type as getMerchantStocks but is scoped to one shop through the
     * path; the int is written as decimal text, so shop 12 gives shop/v1/shops/12/goods.
     */
    @GET("shop/v1/shops/{shopid}/goods")
    Observable<StockListBean> getShopStocks(@Path("shopid") int shopId, @QueryMap Map<String, String> params);

    /**
     * Lists the low-stock warnings for one shop, filtered and paged by the map entries.
     */
    @GET("shop/v1/shops/{shopid}/goods/warn")
    Observable<StockAlarmListBean> getStocksWarn(@Path("shopid") int shopId, @QueryMap Map<String, String> params);

    /**
     * The Warn object is serialized as the request body by the registered converter, and the reply
     * carries no data fields.
     */
    @POST("shop/v1/merchant/shops/{shopId}/shopgoods/warning")
    Observable<EmptyEntity> saveGoodsStockWarn(@Path("shopId") int shopId, @Body AlarmParams.Warn warn);

    /**
     * Several SKUs travel in one skuids query value, so the caller joins them into a single
     * string; here the shop id is a query parameter, not a path segment.
     */
    @DELETE("shop/v1/shop/goods/warnstock/delete")
    Observable<List<String>> deleteGoodsStockWarn(@Query("shop_id") int shopId, @Query("skuids") String skuids);

    /**
     * Merchant stock totals are driven entirely by the query map, while stockTotal reaches the
     * same result type through a shop path and a warehouse query.
     */
    @GET("shop/v1/merchant/shop/stock")
    Observable<StockTotalBean> inventoryTotal(@QueryMap Map<String, String> params);

    /**
     * The status value is passed through unchanged as a query filter on the size list.
     */
    @GET("shop/v1/merchant/goods/size/list")
    Observable<List<QuickSpecBean>> getQuickSizes(@Query("status") int status);

    /**
     * Colour counterpart of getQuickSizes, with the same status filter and element type.
     */
    @GET("shop/v1/merchant/goods/colors/list")
    Observable<List<QuickSpecBean>> getQuickColors(@Query("status") int status);

    /**
     * Remarks for one shop, selected by shop_id in the query.
     */
    @GET("shop/v1/merchant/shops/remark/list")
    Observable<List<QuickRemarkBean>> getShopRemarkList(@Query("shop_id") int shopId);
    
    /**
     * Uses POST but sends no body parameter: every field travels in the query map, so each value
     * must be text that Retrofit can URL-encode.
     */
    @POST("shop/v1/merchant/shops/remark/create")
    Observable<QuickRemarkBean> postShopRemark(@QueryMap Map<String, String> params);

    /**
     * The itemName argument is sent as item_no, and the reply is a plain string map rather than a
     * typed bean, so callers read its keys directly.
     */
    @GET("shop/v1/merchant/goods/info/isset")
    Observable<Map<String, String>> goodsIsset(@Query("shop_id") int shopId, @Query("item_no") String itemName);

    /**
     * Both arguments are primitives and are therefore always sent as decimal query values, so this
     * method cannot leave out the parent_code filter.
     */
    @GET("shop/v1/districts")
    Observable<List<DistrictBean>> getAreas(@Query("level") int level, @Query("parent_code") int code);

    /**
     * Writes cost prices for the shop in the path; the converter serializes the Price body.
     */
    @POST("shop/v1/merchant/shops/{shopId}/shopgoods/costprice")
    Observable<EmptyEntity> costprice(@Path("shopId") int shopId, @Body CostParams.Price price);

    /**
     * Sends a fixed shop_id together with a free-form map whose Object values are turned into
     * query text; a shop_id key in the map would send that parameter twice.
     */
    @GET("shop/v1/shops/goods/costprice")
    Observable<List<CustomerDiscountBean>> getCostPrint(@Query("shop_id") int shopId, @QueryMap HashMap<String, Object> params);

    /**
     * The query names mix itemNo and warehouse_id; status and warehouseId are primitives, so they
     * are always sent, even when they are 0.
     */
    @GET("shop/v1/shops/{shopId}/goods/complete")
    Observable<List<GoodsListBean.GoodsBean>> getGoods(@Path("shopId") int shopId, @Query("itemNo") String itemNo, @Query("status") int status, @Query("warehouse_id") int warehouseId);

    /**
     * Returns the created goods as a single GoodsBean, the same element type that getGoods lists.
     */
    @POST("shop/v1/merchant/shop/goods")
    Observable<GoodsListBean.GoodsBean> createGoods(@Body GoodsParams.Quick quick);

    /**
     * Uses POST, so the Code criteria travel in the body rather than in the URL.
     */
    @POST("shop/v1/shops/goods/sku/code")
    Observable<List<CodeBean>> getGoodsCode(@Body GoodsParams.Code code);

    /**
     * Returns the same CodeBean list as getGoodsCode, but is driven by an Attr body.
     */
    @POST("shop/v1/goods/code/lack")
    Observable<List<CodeBean>> createGoodsCodes(@Body GoodsParams.Attr attr);

    /**
     * Paged send list; the Object map values are turned into query text by the string converter.
     */
    @GET("shop/v1/shops/send/purchase/list")
    Observable<SendListBean> getSendPurchaseList(@QueryMap Map<String, Object> params);

    /**
     * The order id goes in a separate id query parameter next to the map, so the map should not
     * also carry an id key.
     */
    @GET("shop/v1/shops/send/purchase/details")
    Observable<List<SendDetailsBean>> getSendPurchaseDetails(@QueryMap Map<String, Object> params, @Query("id") int id);

    /**
     * The nested OrderBean is the whole request body, and a SendResultBean comes back.
     */
    @POST("shop/v1/shops/send/purchase/create")
    Observable<SendResultBean> createSendPurchaseOrder(@Body  SendParams.Create.OrderBean orderBean);

    /**
     * Uses PUT yet carries all four values in the query; voucherid and stock_id are Strings, so a
     * null one is left out of the URL rather than sent empty.
     */
    @PUT("shop/v1/shops/send/purchase/cancel")
    Observable<EmptyEntity> cancelSendPurchase(@Query("shop_id") int shopId,@Query("vouchertype") int vouchertype, @Query("voucherid") String voucherid,@Query("stock_id") String stock_id);

    /**
     * Create and update take the same PurchaseParams.Create body, so only the verb and the path
     * decide which one the server performs.
     */
    @POST("shop/v1/purchase/merge/create")
    Observable<PurchaseMergeResultBean> purchaseMergeCreate(@Body PurchaseParams.Create create);

    /**
     * Update counterpart of purchaseMergeCreate, with the same body and result type, sent with
     * PUT.
     */
    @PUT("shop/v1/purchase/merge/update")
    Observable<PurchaseMergeResultBean> purchaseMergeUpdate(@Body PurchaseParams.Create create);

    /**
     * purchaseMergeList and purchaseMergeDraftList call the same GET path and differ only in the
     * map's value type, so any draft filtering rests on the entries the caller puts in the map.
     */
    @GET("shop/v1/purchase/merge/list")
    Observable<PurchaseMergeListBean> purchaseMergeList(@QueryMap Map<String, String> params);

    /**
     * Object values let callers pass numbers without converting them to strings first.
     */
    @GET("shop/v1/purchase/merge/list")
    Observable<PurchaseMergeListBean> purchaseMergeDraftList(@QueryMap Map<String, Object> params);

    /**
     * Integer-valued map; each value is written as its decimal text.
     */
    @GET("shop/v1/purchase/merge/detail")
    Observable<PurchaseMergeDetailsBean> purchaseMergeDetails(@QueryMap Map<String, Integer> params);

    /**
     * purchaseMergeDelete and delReplenish share the verb and the path and differ only in the
     * map's value type.
     */
    @DELETE("shop/v1/purchase/delete/merge")
    Observable<EmptyEntity> purchaseMergeDelete(@QueryMap Map<String, Object> params);

    /**
     * Books stock in by PUT, using a StockIn body.
     */
    @PUT("shop/v1/purchase/merge/stockin")
    Observable<EmptyEntity> purchaseMergeStockin(@Body PurchaseParams.StockIn stockIn);

    /**
     * Integer-only variant of purchaseMergeDelete.
     */
    @DELETE("shop/v1/purchase/delete/merge")
    Observable<EmptyEntity> delReplenish(@QueryMap Map<String, Integer> params);

    /**
     * Saves order-goods relations from the Relevant body; the reply is a list of EmptyEntity, so
     * it carries no data fields.
     */
    @POST("shop/v1/save/order/goods/relation")
    Observable<List<EmptyEntity>> saveRelevantData(@Body OrderParams.Relevant relevant);

    /**
     * All four filters are primitive ints and are always sent, with relation passed through as
     * given.
     */
    @GET("shop/v1/third/order/goods/relation")
    Observable<OrderRelevantBean> getOrderRelevantData(@Query("shop_id") int shop_id ,@Query("order_id") int order_id,@Query("warehouse_id") int warehouse_id ,@Query("relation") int relation);

    /**
     * Lists in-storage orders for one shop, filtered and paged by the map.
     */
    @GET("shop/v1/stockinorders/list/{shopId}")
    Observable<IOStorageListBean> getInStorages(@Path("shopId") int shopId,@QueryMap Map<String, String> params);

    /**
     * Both ids sit in the path, so the detail request needs no query string.
     */
    @GET("shop/v1/stockinorders/{shopId}/{stockinorderId}")
    Observable<IOStorageDetailBean> getInStorageDetail(@Path("shopId") int shopId,@Path("stockinorderId") int stockinorderId);

    /**
     * Stock movement list for one shop-goods record, with the id in the path and the filters in
     * the map.
     */
    @GET("shop/v1/shops/shopgoods/{shopGoodsId}/stock/detail")
    Observable<OutInListBean> getOutInList(@Path("shopGoodsId") int shopGoodsId, @QueryMap Map<String, String> params);

    /**
     * Every selector comes from the map; no id is fixed in the path.
     */
    @GET("shop/v1/shops/shopgoods/stock/detail/bydate")
    Observable<List<OutInDetailBean>> getOutInDetail(@QueryMap Map<String, String> params);

    /**
     * Returns the same OutInListBean type as getOutInList, but takes all its selectors from the
     * map.
     */
    @GET("shop/v1/shops/shopgoods/stock/date")
    Observable<OutInListBean> getOutInDate(@QueryMap Map<String, String> params);

    /**
     * Out-storage mirror of getInStorages that shares IOStorageListBean.
     */
    @GET("shop/v1/stockoutorders/list/{shopId}")
    Observable<IOStorageListBean> getOutStorages(@Path("shopId") int shopId,@QueryMap Map<String, String> params);

    /**
     * Out-storage mirror of getInStorageDetail.
     */
    @GET("shop/v1/stockoutorders/{shopId}/{stockoutorderId}")
    Observable<IOStorageDetailBean> getOutStorageDetail(@Path("shopId") int shopId,@Path("stockoutorderId") int stockoutorderId);

    //----补货订单接口----
    @GET("shop/v1/purchase/{shopId}/{purchaseId}")
    Observable<PurchaseDetailBean> getPurchaseDetail(@Path("shopId") int shopId, @Path("purchaseId") int purchaseId);

    /**
     * Paged replenishment list; paging and filters come from the map.
     */
    @GET("shop/v1/purchase/list/{shopId}")
    Observable<PurchaseListBean> getPurchases(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    /**
     * Start and end times are plain strings, so their format is whatever the caller builds, and a
     * null one is dropped from the query.
     */
    @GET("shop/v1/purchase/{shopId}/resource")
    Observable<List<PurchaseDetailBean.PurchasesBean>> getPurchaseSources(@Path("shopId") int shopId, @Query("starttime") String starttime, @Query("endtime") String endtime);

    /**
     * PUT without a body: the path alone identifies the purchase to stock in.
     */
    @PUT("shop/v1/purchase/{shopId}/{purchaseId}/stockin")
    Observable<EmptyEntity> stockin(@Path("shopId") int shopId, @Path("purchaseId") int purchaseId);

    /**
     * Deletes one purchase that is named entirely by the path.
     */
    @DELETE("shop/v1/purchase/{shopId}/{purchaseId}")
    Observable<EmptyEntity> deletePurchase(@Path("shopId") int shopId, @Path("purchaseId") int purchaseId);

    /**
     * Updates shop info with the Hide body, which the converter serializes.
     */
    @PUT("shop/v1/merchant/shops/hide/update")
    Observable<EmptyEntity> updateShopInfo(@Body ShopParams.Hide hide);

    /**
     * The header text travels as a URL-encoded query value, and the reply is a ShopBean.
     */
    @PUT("shop/v1/merchant/shops/labelHeader")
    Observable<ShopBean> editLabelHeader(@Query("shop_id") int shop_id, @Query("label_header") String label_header);

    /**
     * Returns the shop's warehouses as name beans.
     */
    @GET("shop/v1/merchant/shop/{shopId}/warehouse/bylogin")
    Observable<List<DepotNameBean>> getDepotNameList(@Path("shopId") int shopId);


    // 商户端商品信息接口
    @GET("shop/v1/merchant/shopgoods/stock")
    Observable<StockDetailBean> getMerchantStockDetail(@Query("shop_goods_id") int shop_goods_id, @Query("shop_id") int shop_id, @Query("warehouse_id") String warehouse_id);

    /**
     * Unlike getMerchantStockDetail, the goods id is a path segment and warehouse_id is an int
     * that is always sent.
     */
    @GET("shop/v1/merchant/shopgoods/{shopGoodsId}/stock")
    Observable<StockDetailBean> getStockDetail(@Path("shopGoodsId") int shopGoodsId, @Query("warehouse_id") int warehouse_id);

    /**
     * Fetches a single goods record by id as the GoodsBean type nested in OrderRelevantBean.
     */
    @GET("shop/v1/shop/goods/{shopGoodsId}")
    Observable<OrderRelevantBean.GoodsBean> getGoodsDetail(@Path("shopGoodsId") int shopGoodsId);

    /**
     * Deletes cost prices for one id passed as a long under shops_goods_ids; the Object return
     * type leaves the shape of the reply to the converter.
     */
    @DELETE("shop/v1/merchant/shops/shopgoods/costprice/delete")
    Observable<Object> delCostPrice(@Query("shop_id") int shop_id, @Query("warehouse_id") int warehouse_id, @Query("shops_goods_ids") long shops_goods_ids);

    /**
     * Supplier goods statistics, selected by three fixed ids plus extra filters from the map.
     */
    @GET("shop/v1/report/supplier/goods/statistics")
    Observable<SupplierStatusListBean> getGoodsSupplier(@Query("shop_id") int shop_id, @Query("warehouse_id") int warehouse_id, @Query("supplier_id") int supplier_id, @QueryMap Map<String, String> params);

    /**
     * Lists loss orders for one shop, filtered and paged by the map.
     */
    @GET("shop/v1/lossorder/list/{shopId}")
    Observable<DamageListBean> getDamageList(@Path("shopId") int shopId, @QueryMap Map<String, String> params);


    //创建损耗订单
    @POST("shop/v1/lossorder/{shopId}/create")
    Observable<DamageDetailBean> createDamage(@Path("shopId") int shopId, @Body DamageParams.Create managerEntity);

    //编辑损耗订单
    @PUT("shop/v1/lossorder/{shopId}/{lossId}")
    Observable<DamageDetailBean> editDamage(@Path("shopId") int shopId, @Path("lossId") int lossId, @Body DamageParams.Create managerEntity);

    //删除损耗订单
    @DELETE("shop/v1/lossorder/{shopId}/{lossId}")
    Observable<EmptyEntity> deleteDamageOrder(@Path("shopId") int shopId, @Path("lossId") int lossId);

    //损耗出库
    @PUT("shop/v1/lossorder/{shopId}/{lossId}/stockout")
    Observable<EmptyEntity> stockDamageOut(@Path("shopId") int shopId, @Path("lossId") int lossId, @Query("remark") String remark);

    //批量删除
    @DELETE("shop/v1/lossorder/{shopId}/delete/batch")
    Observable<EmptyEntity> deleteMultiDamage(@Path("shopId") int shopId, @Query("lossIds") String lossIds);

    //损耗详情
    @GET("shop/v1/lossorder/{shopId}/{lossId}")
    Observable<DamageDetailBean> getDamageDetail(@Path("shopId") int shopId, @Path("lossId") int lossId);

    //-----------调拨开始---------------------------
    //调拨单列表
    @GET("shop/v1/allocation/list/{shopId}")
    Observable<AllotListEntity> getAllocationList(@Path("shopId") int shopId, @QueryMap Map<String, String> params);

    //调拨单详情
    @GET("shop/v1/allocation/{shopId}/{allocationId}")
    Observable<AllotInfoEntity> getAllocationDetail(@Path("shopId") int shopId, @Path("allocationId") int allocationId, @QueryMap Map<String, Object> params);

    //创建出场
    @POST("shop/v1/allocation/finish/create")
    Observable<AllotTransferEntity> createAllocation(@Body AllotParams params);

    //创建收货
    @POST("shop/v1/allocation/receive/finish/create")
    Observable<AllotTransferEntity> recCreateFinishAllot(@Body AllotParams params);

    //删除调拨单
    @DELETE("shop/v1/allocation/{shopId}/{allocationId}")
    Observable<ResponseBody> deleteAllocation(@Path("shopId") int shopId, @Path("allocationId") int allocationId, @QueryMap Map<String, Object> params);
    //-----------调拨结束---------------------------

    //-----------调拨草稿开始---------------------------
    //调拨草稿列表
    @GET("shop/v1/allocation/draft/list/{shopId}")
    Observable<AllotDraftListEntity> getDraftTvOrderList(@Path("shopId") int shopId, @QueryMap Map<String, Object> params);


    //调拨草稿详情
    @GET("shop/v1/allocation/draft/{shopId}/{draftId}")
    Observable<AllotDraftDetailEntity> getDraftDetail(@Path("shopId") int shopId, @Path("draftId") int draftId, @QueryMap Map<String, Object> params);

    //保存草稿
    @POST("shop/v1/allocation/draft/create")
    Observable<AllotDraftEntity> saveDraftOrder(@Body AllotParams params);

    //更新草稿
    @PUT("shop/v1/allocation/draft/update/{id}")
    Observable<ResponseBody> updateDraftOrder(@Path("id") int id, @Body AllotParams params);

    //删除草稿
    @DELETE("shop/v1/allocation/draft/cancle")
    Observable<ResponseBody> deleteDraft(@QueryMap Map<String, Object> params);

    /**
     * Takes no parameters and returns the whole category list as GoodsTypeBean items.
     */
    @GET("shop/v1/category/list")
    Observable<List<GoodsTypeBean>> getCategoryList();

    /**
     * Ids go in the path, the warehouse goes in the query, and the Edit body holds the changes;
     * the reply is a StockBean.
     */
    @PUT("shop/v1/shops/{shopId}/goods/{shopGoodsId}/stock")
    Observable<StockListBean.StockBean> editStock(@Path("shopId") int shopId, @Path("shopGoodsId") int shopGoodsId,@Query("warehouse_id") int warehouse_id, @Body StockParams.Edit params);

    /**
     * Returns stock detail across warehouses for one goods, as a list of StockDetailBean.
     */
    @GET("shop/v1/merchant/{shopId}/shopgoods/{goodsId}/all/stock")
     Observable<List<StockDetailBean>> getAllStockDetail(@Path("shopId") int shopId, @Path("goodsId") int goodsId);

    /**
     * The password goes in the form body, the warehouse in the URL query string.
     */
    @FormUrlEncoded
    @PUT("shop/v1/shops/goods/stock/empty")
    Observable<EmptyEntity> emptyStock(@Field("password") String password, @Query("warehouse_id") int warehouse_id);


    /**
     * Per-shop stock totals; warehouse_id is a primitive and is always sent.
     */
    @GET("shop/v1/merchant/shop/{shopId}/stock")
    Observable<StockTotalBean> stockTotal(@Path("shopId") int shopId, @Query("warehouse_id") int warehouse_id);


    //供应商议价
    @GET("shop/v1/shops/{shopId}/supplier/discount/app/bypage")
    Observable<SupplierDiscountListBean> getSupplierDiscount(@Path("shopId") int shopId, @QueryMap HashMap<String, Object> params);


    /**
     * Returns common item numbers for supplier purchases, with every filter taken from the map.
     */
    @GET("shop/v1/supplier/purchase/common/goods")
    Observable<List<QuickItemNoBean.ItemNoBean>> getSupplierItemNos(@QueryMap Map<String, String> params);

    /**
     * Both ids are path segments, while type and the single skuids string go in the query.
     */
    @DELETE("shop/v1/merchant/shops/{shopId}/customers/{supplierId}/discount")
    Observable<EmptyEntity> deleteSupplierDiscount(@Path("shopId") int shopId, @Path("supplierId") int supplierId, @Query("type") int type, @Query("skuids") String skuids);

    /**
     * Uploads supplier discounts for the shop with the UploadDiscount body.
     */
    @POST("shop/v1/merchant/shops/{shopId}/supplier/discount")
    Observable<EmptyEntity> uploadSupplierDiscount(@Path("shopId") int shopId, @Body SupplierParams.UploadDiscount uploadDiscount);

    //未设置成本价商品
    @GET("shop/v1/shops/goods/costprice/unset")
    Observable<List<CustomerDiscountBean>> getUnsetCostGoods(@Query("shop_id") int shop_id, @Query("warehouse_id") int warehouse_id, @Query("status") int status);
}
