/*
 * Carries the clicked ColorItem from ColorItem's clickCommand to EventBus subscribers.
 */
package com.zalbenor.business.ui.orderUI.vm;

public class ColorSelectEvent{
    public ColorItem skuEntity;

    public ColorSelectEvent(ColorItem skuEntity) {
        this.skuEntity = skuEntity;
    }
}
