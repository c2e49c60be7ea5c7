/*
 * Defines two message classes. One carries the ShortageListBean of a draft picked from a list, the
 * other a ShopWarehouseBean. Each stores the reference it is given.
 */
package com.zalbenor.business.event;

import com.frame.core.model.draft.ShortageListBean;
import com.frame.core.model.shop.ShopWarehouseBean;

public final class ShortageEvent {
    // 草稿列表某一项被点击
    public static class DraftsItemSelectEvent {
        public ShortageListBean shortageDraftBean;

        public DraftsItemSelectEvent(ShortageListBean shortageDraftBean) {
            this.shortageDraftBean = shortageDraftBean;
        }
    }

    public static class DepotTypeEvent {
        public ShopWarehouseBean depotBean;

        public DepotTypeEvent(ShopWarehouseBean depotBean) {
            this.depotBean = depotBean;
        }
    }

}
