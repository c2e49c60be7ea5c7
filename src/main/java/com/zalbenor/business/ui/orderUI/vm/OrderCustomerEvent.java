/*
 * Wraps one CustomerBean in its own type, so event subscribers can tell it apart by class.
 */
package com.zalbenor.business.ui.orderUI.vm;

import com.zalbenor.data.model.CustomerBean;

public class OrderCustomerEvent{
    public CustomerBean bean;

    public OrderCustomerEvent(CustomerBean bean) {
        this.bean = bean;
    }
}
