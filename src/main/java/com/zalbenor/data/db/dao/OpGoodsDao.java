/*
 * Declares an OpGoodsEntity goods list addressed at three levels: goods id, goods plus color id,
 * and sku id. Reads return lists, sku id sets, a sku price map and per-level calculated rows.
 * Writes set quantity and fav price at each level, add or update rows, and smartSet with a
 * replaceAll flag, while the sum methods return SparseIntArray results. Unlike the other DAOs, it
 * declares no table constants.
 */
package com.zalbenor.data.db.dao;

import android.util.LongSparseArray;
import android.util.SparseIntArray;

import com.zalbenor.data.model.OpGoodsEntity;

import java.util.List;
import java.util.Set;

public interface OpGoodsDao {

    /**
     * These are compile-time int constants, so they are inlined into every class that reads them,
     * and changing a value needs those classes recompiled.
     */
    int QTY = 1;
    int AMOUNT = 2;
    int FAV_AMOUNT = 3;
    int STOCKS = 4;
    /*=========================获取========================*/

    List<OpGoodsEntity> getList();

    List<OpGoodsEntity> getListByCid(Integer keyId, Long goodsId);

    Set<Long> getSkuIds();

    LongSparseArray<Integer> getSkuFavPrices();

    OpGoodsEntity getCalcByGoods(Integer goodsId);

    OpGoodsEntity getCalcByColor(Integer goodsId, Long colorId);

    OpGoodsEntity getDataBySkuId(Long skuId);

    OpGoodsEntity getFirstSkuByGoodsId(Integer keyId);

    int getQtyByCid(Long colorId);

    /*=========================修改========================*/

    void updateFavPriceByGoodsId(Integer goodsId, int favPrice);

    void updateFavPriceBySkuId(Long skuId, int favPrice);

    void updateQtyByGoodsId(Integer goodsId, int qty);

    void updateSItemNos(List<OpGoodsEntity> skuDatas);

    void updateQtyBySkuId(Long skuId, int qty);

    void updateQtyByCid(Integer goodsId, Long colorId, int qty);

    void updateFavPriceByCid(Integer goodsId, Long colorId, int favPrice);

    /*=========================添加========================*/

    void updateOpGoods(List<OpGoodsEntity> skuDatas);

    void updateOpGoods(OpGoodsEntity dataBean);

    void addOpGoods(List<OpGoodsEntity> skuDatas);

    void addOpGoods(OpGoodsEntity skuData);

    /*=========================删除========================*/

    void deleteByCid(Integer goodsId, Long colorId);

    void deleteByGoodsId(Integer keyId);

    void deleteBySkuId(Long skuId);

    int createSort();

    void deleteAll();

    int searchSort(Integer keyId);

    void updateSupplierGoodsById(Long skuId, int supplierId, String itemNo);

    void updateAddQtyOpGoods(List<OpGoodsEntity> skuDatas);//新增入库

    void smartSetOpGoods(List<OpGoodsEntity> skuDatas, boolean replaceAll);

    int getQtyBySid(Long skuId);

    /**
     * SparseIntArray maps int keys to int values, so each returned sum is bounded by the int
     * range.
     */
    SparseIntArray sumQtyAndStocks();

    SparseIntArray sumQtyAmountAndFavAmount();

    SparseIntArray sumQtyAmountAndFavAmount2();
}
