/*
 * Event posted on EventBus after a replenishment record is stocked in or deleted.
 */
package com.zalbenor.business.ui.replenishment.history;

public class RepOperationEvent {

    public int type;//1 入库  2 删除

    public int id;

    public RepOperationEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
