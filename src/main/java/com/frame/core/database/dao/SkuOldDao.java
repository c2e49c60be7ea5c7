/*
 * Binds three more tables, fixed once from slots 21, 22 and 23 of the tablet or phone description,
 * with operations on colours, sizes, their relations and VIP prices. Colours and sizes are added
 * one at a time by shop, goods id and code. addColorSizeRelate links a colour id and size id to a
 * sku id with a quantity. Queries return SkuEntity rows carrying quantities.
 */
package com.frame.core.database.dao;

import com.frame.core.BaseApplication;
import com.frame.core.database.MyMobileDbInfo;
import com.frame.core.database.MyPadDbInfo;
import com.frame.core.database.entity.SkuEntity;
import com.frame.core.database.entity.SkuRelateEntity;

import java.util.List;

public interface SkuOldDao {
    String skuTableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[21] : MyMobileDbInfo.getInstance().getTableNames()[21];
    String[] skuFieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[21] : MyMobileDbInfo.getInstance().getFieldNames()[21];
    String skuRelaTableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[22] : MyMobileDbInfo.getInstance().getTableNames()[22];
    String[] skuRelaFieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[22] : MyMobileDbInfo.getInstance().getFieldNames()[22];
    String skuVipPriceTableName = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getTableNames()[23] : MyMobileDbInfo.getInstance().getTableNames()[23];
    /**
     * Slot 23 pairs with skuVipPriceTableName, giving the column array for that table.
     */
    String[] skuVipPirceFieldNames = BaseApplication.isPad() ? MyPadDbInfo.getInstance().getFieldNames()[23] : MyMobileDbInfo.getInstance().getFieldNames()[23];


    /**
     * 添加颜色
     */
    void addColor(Integer shopId, String colorName, Integer goodsId, String colorCode);

    /**
     * 新增尺码颜色关系
     */
    void addRelate(SkuRelateEntity list);

    /**
     * Takes no arguments, so it is not limited to any shop or goods id.
     */
    void delete();

    /**
     * 查询颜色及数量
     */
    List<SkuEntity> getColorsWithQtyByItemNo(Integer shopId);

    List<SkuEntity> getSizesWithQtyAndColor(Integer shopId, Long sid);


    /**
     * 修改尺码颜色关系
     */
    void updateRelate(SkuRelateEntity entity);


    void addVipPrice(Long skuId, Integer shopId, Integer price);

    /**
     * Takes an Integer sku id, while addVipPrice and autoAddVipPrice take a Long, so callers must
     * convert.
     */
    void updateVipPrice(Integer shopId, Integer skuId, Integer price);


    /**
     * Same parameters as addVipPrice, declared final here.
     */
    void autoAddVipPrice(final Long skuId, final Integer shopId, final Integer price);


    /**
     * 插入尺码
     */
    void addSize(Integer shopId, String sizeCode, Integer goodsId, String size);

    /**
     * 插入sku
     */
    void addColorSizeRelate(Integer goodsId, Integer colorId, Integer sizeId, Long skuId, Integer qty, Integer shopId);
}
