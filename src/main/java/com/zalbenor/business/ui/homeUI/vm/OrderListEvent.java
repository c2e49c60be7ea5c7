/*
 * Event carrying an order count that the workbench bridge handler posts.
 */
package com.zalbenor.business.ui.homeUI.vm;

public class OrderListEvent {
    public int status = 0;

    public OrderListEvent(int status) {
        this.status = status;
    }
}
