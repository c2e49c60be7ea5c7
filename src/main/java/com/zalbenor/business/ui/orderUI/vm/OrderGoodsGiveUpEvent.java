/*
 * Event that carries the OrderGoodsItemViewModel it refers to.
 */
package com.zalbenor.business.ui.orderUI.vm;

public class OrderGoodsGiveUpEvent {

    public OrderGoodsItemViewModel model;
    public OrderGoodsGiveUpEvent(OrderGoodsItemViewModel model){
        this.model = model;
    }
}
