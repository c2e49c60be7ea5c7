/*
 * Implements every OnGoodsChangeListener callback with an empty body, so a subclass overrides only
 * the callbacks it cares about and the rest do nothing. The class is concrete, so it can also be
 * used as is, as a listener that ignores every event.
 */
package com.frame.core.listener;

import com.frame.core.database.entity.OpGoodsEntity;

public class OnGoodsChangeListenerAdapter implements OnGoodsChangeListener {

    @Override
    public void onAddSubNumber(long sku_id, boolean is_add, double number) {

    }

    @Override
    public void onHideColor(long goods_id, long opgoods_id) {

    }

    @Override
    public void onDeleteColor(long goods_id, long opgoods_id) {

    }

    @Override
    public void onDeleteSize(long opgoods_id, long goods_id, long sku_id, int opsku_position) {

    }

    @Override
    public void onHideItemNo(long opgoods_id) {

    }

    @Override
    public void onDeleteItemNo(long opgoods_id) {

    }

    @Override
    public void onEditNumber(long sku_id, boolean isStockGoodsAdd) {

    }

    /**
     * onHideColor and onHideItemNo each have an id-based overload and an OpGoodsEntity-based one;
     * overriding one leaves the other as a no-op.
     */
    @Override
    public void onHideColor(OpGoodsEntity opGoodsEntity, int orderType) {

    }

    @Override
    public void onHideItemNo(OpGoodsEntity opGoodsEntity, int orderType) {

    }
}
