/*
 * Posted by a history item's delete command for HistoryRepViewModel.delete to handle.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

public class DeleteEvent {
    public HistoryItemViewModel model;

    public DeleteEvent(HistoryItemViewModel model) {
        this.model = model;
    }
}
