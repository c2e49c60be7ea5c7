/*
 * EventBus message carrying a phone number from a customer row to its subscriber.
 */
package com.zalbenor.business.ui.customerUI.vm;

public class PhoneEvent {
    public String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }
}
