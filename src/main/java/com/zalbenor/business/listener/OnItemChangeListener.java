/*
 * Callbacks for editing a nested goods list that goes from item number to color to size: changing
 * a quantity and deleting or hiding an item number, color or size. The hide callbacks have empty
 * defaults, so implementers only override what they use.
 */
package com.zalbenor.business.listener;

import com.zalbenor.business.basic.db.entity.OpGoodsEntity;

public interface OnItemChangeListener {

    default void onHideItemNo(long itemId) {}

    default void onHideColor(long colorId, long itemId) {}

    void onEditNumber(boolean isAdd, long id);

    void onDeleteSize(long itemId, long colorId, long sizeId, int size);

    void onDeleteColor(long itemId, long colorId);

    void onDeleteItemNo(long itemNo);

    default void onHideItemNo(OpGoodsEntity entity, int pos) {}

    default void onHideColor(OpGoodsEntity entity, int pos) {}
}
