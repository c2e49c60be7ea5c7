/*
 * Wraps one BleItemViewModel, set in the constructor and exposed only through a getter.
 */
package com.zalbenor.business.ui.deviceUI.vm;

public class BleConnectEvent {

    private BleItemViewModel model;

    public BleConnectEvent(BleItemViewModel model) {
        this.model = model;
    }

    public BleItemViewModel getModel() {
        return model;
    }
}
