/*
 * Declares the special-price table's name and columns, fixed once from slot 15 of the tablet or
 * phone description, and SupplierDiscountEntity operations. Prices are updated with no key, by
 * shop and colour id, by goods id or by sku id. Lookups and deletes use the same keys.
 */
package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.database.entity.SupplierDiscountEntity;

import java.util.List;

/**
 * 特价
 */
public interface SupplierDiscountDao {
    String tableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[15] : MyMobileDbInfo.getInstance().getTableNames()[15];
    String[] fieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[15] : MyMobileDbInfo.getInstance().getFieldNames()[15];

    List<SupplierDiscountEntity> getList();

    /**
     * Unlike the other set methods, this returns a list, whose element type matches the input
     * list.
     */
    List<SupplierDiscountEntity> smartSetGoodsAndGetAddGood(List<SupplierDiscountEntity> list);

    void deleteAll();

    /**
     * 添加数据
     */
    void addOpGoods(List<SupplierDiscountEntity> beans);


    void deleteByGoodsId(Integer goodsId);

    /**
     * 更新优惠价
     *
     * @param favPrice priceFav
     */
    void updateFavPrice(int favPrice);

    /**
     * 按颜色更新优惠价
     *
     * @param shopId shopId
     * @param cId    cId
     * @param val    val
     */
    void updateFavPriceByCid(Integer shopId, Long cId, double val);

    /**
     * 按sku更新优惠价
     *
     * @param skuId skuId
     * @param val   val
     */
    void updateFavPriceBySkuId(Long skuId, double val);


    SupplierDiscountEntity getCalcByColor(Integer shopId, Long color_id);

    List<SupplierDiscountEntity> getGoodsByGid(Integer shopId);

    List<SupplierDiscountEntity> getGoodsByCid(Long color_id);


    /**
     * 按款更新优惠价
     *
     * @param goodsId id
     * @param val     val
     */
    void updateFavPriceByGoodsId(Integer goodsId, double val);

    /**
     * Takes no arguments, whereas searchSort is scoped by shop id; both return an int.
     */
    int createSort();


    SupplierDiscountEntity getCalcByGoods(Integer goods_id);

    int searchSort(Integer shopId);

    void deleteByCid(Integer shopId, Long cid);


    void deleteBySkuId(Long cid);

    /**
     * Writes a String item number against a goods id, the same key updateFavPriceByGoodsId uses.
     */
    void updateSItemNoByGoodsId(Integer goodsId, String itemNo);
}
