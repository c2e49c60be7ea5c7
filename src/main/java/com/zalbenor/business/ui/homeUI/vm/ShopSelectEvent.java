/*
 * Holds one string value given at construction; the class has no getter.
 */
package com.zalbenor.business.ui.homeUI.vm;

public class ShopSelectEvent {
    private String value;

    public ShopSelectEvent(String value) {
        this.value = value;
    }
}
