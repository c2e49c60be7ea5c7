package com.zalbenor.business.basic.db.dao;

import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.frame.core.database.entity.OpGoodsEntity;
import com.frame.core.model.supplier.SupplierGoodsListBean;

import java.util.List;
import java.util.Set;

/**
 * Operations on cart goods rows, addressed by goods id, color id, size id or sku id.
 */
public interface OpGoodsDao {

    /**
     * 添加商品
     *
     * @param opGoods
     */
    void addOpGoods(List<OpGoodsEntity> opGoods);

    /**
     * 添加商品
     *
     * @param opGoods
     */
    void addOpGoods(OpGoodsEntity opGoods);

    /**
     * 更新商品
     *
     * @param opGoods
     */
    void updateOpGoods(List<OpGoodsEntity> opGoods);

    /**
     * 更新商品数量
     *
     * @param opGoods
     */
    void updateAddQtyOpGoods(List<OpGoodsEntity> opGoods);

    /**
     * 更新商品
     *
     * @param opGoods
     */
    void updateOpGoods(OpGoodsEntity opGoods);

    /**
     * 根据skuId syStatus
     *
     * @param skuId
     * @param syStatus
     */
    void upCheckGoodsStatus(Long skuId, Integer syStatus);

    /**
     * 根据colorId删除
     *
     * @param colorId
     */
    void deleteByCid(Integer goodsId, Long colorId);

    /**
     * 根据GoodId删除
     *
     * @param goodId
     */
    void deleteByGoodsId(Integer goodId);

    /**
     * 根据skuId删除
     *
     * @param skuId
     */
    void deleteBySkuId(Long skuId);

    /**
     * 根据skuId修改
     *
     * @param skuId
     * @param qty
     * @param amount
     */
    void updateQtyBySkuId(Long skuId, double qty, int amount);

    /**
     * 根据goodsId修改
     *
     * @param goodsId
     * @param qty
     * @param amount
     */
    void updateQtyByGoodsId(Integer goodsId, double qty, int amount);

    /**
     * 根据colorId修改
     *
     * @param colorId
     * @param qty
     * @param amount
     */
    void updateQtyByCid(Integer colorId, Long sizeId, double qty, int amount);

    /**
     * 根据skuId修改
     *
     * @param skuId
     * @param price
     */
    void updateFavPriceBySkuId(Long skuId, double price);

    /**
     * 根据goodsId修改
     *
     * @param goodsId
     * @param price
     */
    void updateFavPriceByGoodsId(Integer goodsId, double price);

    /**
     * 根据colorId修改
     *
     * @param colorId
     * @param price
     */
    void updateFavPriceByCid(Integer colorId, Long sizeId, double price);

    /**
     * Batch form of updateFavPriceBySkuId. Each long key of the LongSparseArray maps to one Double
     * price.
     */
    void updateFavPriceBySkuIds(LongSparseArray<Double> prices);

    /**
     * 更新供应商商品
     *
     * @param skuId
     */
    void updateSupplierGoodsById(Long skuId, double originalPrice, String syStatus);

    void updateSupplierGoodsByIds(Integer goodsId, Integer customerId, SparseArray<SupplierGoodsListBean.SupplierGoodsBean> goodsBeans);

    /**
     * 求开订上的数量
     *
     * @return
     */
    SparseIntArray sumQtyAmountAndFavAmount();

    SparseIntArray sumQtyAmountAndFavAmount2();

    SparseIntArray sumQtyAndStocks();

    SparseIntArray sumQtyAndStocks2();

    /**
     * Interface fields are implicitly public static final. The four values are distinct ints, so
     * any new key needs a value not already taken.
     */
    public static final int QTY = 1;
    public static final int AMOUNT = 2;
    public static final int FAV_AMOUNT = 3;
    public static final int STOCKS = 4;

    /**
     * 更新订货商品
     *
     * @param opGoods
     */
    void smartSetOpGoods(List<OpGoodsEntity> opGoods, boolean isOpen);

    int searchSort(Integer sort);

    int getItemNoCount();

    OpGoodsEntity getFirstSkuByGoodsId(Integer goodsId);

    int createSort();

    List<OpGoodsEntity> getListByCid(Integer goodsId, Long colorId);

    /**
     * Values come back as Integer, while updateFavPriceBySkuIds takes Double, so writing these
     * back needs a conversion.
     */
    LongSparseArray<Integer> getSkuFavPrices();

    //item_no
    SparseArray<String> getSItemNoArray();

    List<OpGoodsEntity> getList();

    OpGoodsEntity getCalcByColor(Integer goodsId, Long colorId);

    OpGoodsEntity getCalcByGoods(Integer goodsId);

    int getCheckUnStatusCount();

    void updateSItemNo(OpGoodsEntity goodsEntity);

    void updateSItemNos(List<OpGoodsEntity> goodsEntity);

    /**
     * Same shape as getSItemNoArray: int keys mapped to item number strings.
     */
    SparseArray<String> getItemNos();

    /**
     * Overload of getQtyBySid that also takes a color id.
     */
    int getQtyBySid(Long skuId, Long colorId);

    int getQtyBySid(Long skuId);

    /**
     * Despite the Cid in the name, the argument is a size id.
     */
    int getQtyByCid(Long sizeId);

    OpGoodsEntity getDataBySkuId(Long skuId);

    /**
     * Returned as a Set, so each sku id appears at most once.
     */
    Set<Long> getSkuIds();

    /**
     * 删除购物车
     */
    void deleteAll();
}
