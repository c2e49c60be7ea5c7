/*
 * Carries a single integer price to whatever receives this event object.
 */
package com.zalbenor.business.ui.editDisconut;

public class OnNewEvent {

    public int price;

    public OnNewEvent(int price) {
        this.price = price;
    }
}
