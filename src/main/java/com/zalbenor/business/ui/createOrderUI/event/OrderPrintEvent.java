/*
 * Event that pairs an order's info entity with an integer id, both set by the constructor and
 * publicly readable.
 */
package com.zalbenor.business.ui.createOrderUI.event;

import com.zalbenor.data.model.OrderInfoEntity;

public class OrderPrintEvent {
    public int id ;
    public OrderInfoEntity infoEntity ;
    public OrderPrintEvent (OrderInfoEntity infoEntity , int id){
        this.infoEntity = infoEntity ;
        this.id = id ;
    }
}
