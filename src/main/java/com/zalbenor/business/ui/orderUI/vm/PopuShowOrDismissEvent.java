/*
 * Payload-free event; posting it is the whole signal.
 */
package com.zalbenor.business.ui.orderUI.vm;

public class PopuShowOrDismissEvent {

    public PopuShowOrDismissEvent(){

    }
}
