/*
 * Carries a clicked cash row from CashItemViewModel to CashDetailViewModel.cashInfo.
 */
package com.zalbenor.business.ui.customerUI.vm;

public class CashItemEvent {

    public CashItemViewModel model;

    public CashItemEvent(CashItemViewModel model) {
        this.model = model;
    }
}
