/*
 * Groups goods and stock messages. Two of them carry no data, and RefreshStockEvent holds the
 * StockListBean.StockBean it was built with.
 */
package com.zalbenor.business.event;

import com.frame.core.model.stock.StockListBean;

public final class GoodsEvent {
    // 刷新速记单
    public static class RefreshQuickEvent {
    }
    // 入库与调拨
    public static class StockEditSubmitEvent {
    }

    // 刷新库存
    public static class RefreshStockEvent {
        public StockListBean.StockBean bean;

        public RefreshStockEvent(StockListBean.StockBean bean) {
            this.bean = bean;
        }
    }

}
