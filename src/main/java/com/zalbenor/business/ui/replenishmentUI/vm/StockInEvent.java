/*
 * Carries one HistoryItemViewModel as the payload, set at construction.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

public class StockInEvent {
    public HistoryItemViewModel model;

    public StockInEvent(HistoryItemViewModel model) {
        this.model = model;
    }
}
