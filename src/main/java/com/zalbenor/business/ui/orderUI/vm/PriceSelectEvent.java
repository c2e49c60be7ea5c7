/*
 * Carries the SizeItem whose price priceCommand just stored in hundredths.
 */
package com.zalbenor.business.ui.orderUI.vm;

public class PriceSelectEvent {

    public SizeItem skuEntity;

    public PriceSelectEvent(SizeItem skuEntity) {
        this.skuEntity = skuEntity;
    }
}
