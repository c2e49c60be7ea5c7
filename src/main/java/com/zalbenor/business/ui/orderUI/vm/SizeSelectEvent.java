/*
 * Carries the SizeItem whose quantity its add, minus or text command changed.
 */
package com.zalbenor.business.ui.orderUI.vm;

public class SizeSelectEvent {

    public SizeItem skuEntity;

    public SizeSelectEvent(SizeItem skuEntity) {
        this.skuEntity = skuEntity;
    }
}
