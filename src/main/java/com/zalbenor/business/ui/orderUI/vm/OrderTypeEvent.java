/*
 * Carries the order type text from an RvItem tap to orderTypeSelect.
 */
package com.zalbenor.business.ui.orderUI.vm;

public class OrderTypeEvent {

    public String orderType;

    public OrderTypeEvent(String orderType) {
        this.orderType = orderType;
    }
}
