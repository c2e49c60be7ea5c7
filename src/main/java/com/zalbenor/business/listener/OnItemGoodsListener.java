/*
 * Callback contract for item-level actions on goods entries; row-based calls carry group and child
 * positions, while edit calls receive a HomeEvent payload.
 */
package com.zalbenor.business.listener;

import com.frame.core.database.entity.OpGoodsEntity;
import com.zalbenor.business.event.HomeEvent;

public interface OnItemGoodsListener {
    void ExpandModelEvent(OpGoodsEntity entity, int groupPosition, int childPosition);
    void UpdateGoodsEvent(OpGoodsEntity entity, int groupPosition, int childPosition);
    void EditPriceEvent(HomeEvent.EditPriceEvent event);
    void EditNumEvent(HomeEvent.EditNumEvent event);

    void EditSItemNoEvent(HomeEvent.EditSItemNoEvent event);
}
