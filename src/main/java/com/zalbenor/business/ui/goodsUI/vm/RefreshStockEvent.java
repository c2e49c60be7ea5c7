/*
 * An event that carries one stock record, whose gross, available and locked counts subscribers
 * copy.
 */
package com.zalbenor.business.ui.goodsUI.vm;

import com.zalbenor.data.model.StockListBean;

public class RefreshStockEvent {
    public StockListBean.StockBean bean;

    public RefreshStockEvent(StockListBean.StockBean bean) {
        this.bean = bean;
    }
}
