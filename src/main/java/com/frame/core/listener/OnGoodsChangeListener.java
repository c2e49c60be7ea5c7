package com.frame.core.listener;

import com.frame.core.database.entity.OpGoodsEntity;

/**
 * onHideColor and onHideItemNo are overloaded. Argument types (ids versus OpGoodsEntity) decide
 * which variant runs.
 */
public interface OnGoodsChangeListener {
    /**
     * 编辑数量
     *
     * @param sku_id
     * @param is_add 是否增加数量
     * @param number 默认加减数量
     */
    void onAddSubNumber(long sku_id, boolean is_add, double number);

    /**
     * 颜色update() || 颜色delete()
     *
     * @param goods_id
     * @param opgoods_id
     */
    void onHideColor(long goods_id, long opgoods_id);

    /**
     * Same argument order as onHideColor(long, long): goods_id first, then opgoods_id.
     */
    void onDeleteColor(long goods_id, long opgoods_id);

    /**
     * 横排尺码delete()
     *
     * @param opgoods_id
     * @param goods_id
     * @param sku_id
     * @param opsku_position
     */
    void onDeleteSize(long opgoods_id, long goods_id, long sku_id, int opsku_position);

    /**
     * 款号update()
     *
     * @param opgoods_id
     */
    void onHideItemNo(long opgoods_id);

    void onDeleteItemNo(long opgoods_id);

    /**
     * 直接编辑数量
     *
     * @param sku_id
     */
    void onEditNumber(long sku_id, boolean isStockGoodsAdd);

    /**
     * 次品/有货商品不联动合并
     *
     * @param opGoodsEntity
     * @param orderType     处理类型
     */
    void onHideColor(OpGoodsEntity opGoodsEntity, int orderType);

    /**
     * The entity overload of onHideItemNo. orderType selects the handling, as in onHideColor.
     */
    void onHideItemNo(OpGoodsEntity opGoodsEntity, int orderType);
}
