/*
 * Binds three tables, each name and column pair fixed once at interface initialisation from slots
 * 0, 1 and 2 of the tablet or phone description. Goods beans come in through smartSetSkus.
 * SkuEntity and SkuRelateEntity rows come back filtered by shop, a Long sid, sku id sets or goods
 * id. Stock is written as a map of sku id to Double quantity. VIP prices are read back into a
 * LongSparseArray keyed by sku id.
 */
package com.frame.core.database.dao;

import android.util.LongSparseArray;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.entity.SkuRelateEntity;
import com.frame.core.model.goods.GoodsListBean;
import com.frame.core.model.goods.GoodsSpecBean;
import com.frame.core.model.goods.GoodsStockBean;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SkuDao {
    String skuTableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[0] : MyMobileDbInfo.getInstance().getTableNames()[0];
    String[] skuFieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[0] : MyMobileDbInfo.getInstance().getFieldNames()[0];
    /**
     * Each table name and its column array read the same slot, so slot 1 here pairs with
     * skuRelaFieldNames.
     */
    String skuRelaTableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[1] : MyMobileDbInfo.getInstance().getTableNames()[1];
    String[] skuRelaFieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[1] : MyMobileDbInfo.getInstance().getFieldNames()[1];
    /**
     * Slot 2 is the one GoodsDao.tableName reads, so goodsTableName names the same table.
     */
    String goodsTableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[2] : MyMobileDbInfo.getInstance().getTableNames()[2];
    String[] goodsFieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[2] : MyMobileDbInfo.getInstance().getFieldNames()[2];

    /**
     * 智能设置sku数据
     *
     * @param goodsBeans 商品列表
     */
    void smartSetSkus(List<GoodsListBean.GoodsBean> goodsBeans);

    List<SkuRelateEntity> getSkuRelateById(long goodsId);

    List<SkuEntity> getColorsByItemNo(Integer shopId);

    List<SkuEntity> getSizesByCid(Integer shopId, Long sid);

    List<SkuEntity> getSizesAndSkuIdsByCid(Integer shopId, Long sid, Set<Long> skuIds);

    List<SkuEntity> getSizesAndQtyByCid(Integer shopId, Long sid);

    /**
     * 默认颜色
     *
     * @param goodsId goodsId
     */
    SkuRelateEntity getDefaultSkuRelateByGoodsId(Integer goodsId);

    SkuRelateEntity getSkuRelate(long goodsId, long sid);

    SkuRelateEntity getSkuRelateBySkuId(int shopId, long goodsId);

    List<SkuEntity> getColorsByAll();

    List<SkuEntity> getSizesByItemNo(Integer shopId);

    List<SkuEntity> getSizesByAll();

    SkuEntity getSizesAndQtyBySkuid(Integer shopId, Long sid);


    /**
     * 修改库存
     */
    void updateSkuStock(Map<Long, Double> skuId);

    /**
     * Same key and value types as DiscountDao.getFavPriceMapBySkuId, both keyed by sku id within
     * one shop.
     */
    LongSparseArray<Integer> getVipPriceMapBySkuId(Integer shopId, Set<Long> skuIds);


    /**
     * 设置预警库存
     */
    void updateWarmStock(Long skuId, int reStatus);

    int getWarmStock(Long skuId);

    /**
     * Takes an Object id like GoodsDao.deleteGoodsById.
     */
    void deleteSkuById(Object tGoodsId);


    void addColorsSizes(List<GoodsSpecBean> res, int shopId);

    void addColorSizeRelates(List<GoodsStockBean> list);

    /**
     * Varargs, so callers may pass any number of goods ids, including none, or an Integer array.
     */
    void updateTotalStock(Integer... goodsIds);

    void deleteAll();

}
