/*
 * Carries the operation type and purchase record id to EventBus subscribers.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

/**
 * 入库、删除操作后通过EventBus发出的事件
 */
public class RepOperationEvent {
    public int type;//1入库，2删除

    public int id;

    public RepOperationEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
