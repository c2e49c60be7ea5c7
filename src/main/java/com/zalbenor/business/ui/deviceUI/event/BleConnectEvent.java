/*
 * Event carrying one BleItemViewModel row; BleDeviceViewModel's handler for it currently does
 * nothing with it.
 */
package com.zalbenor.business.ui.deviceUI.event;

import com.zalbenor.business.ui.deviceUI.vm.BleItemViewModel;

public class BleConnectEvent {

    private BleItemViewModel model;

    public BleConnectEvent(BleItemViewModel model){
        this.model = model;
    }

    public BleItemViewModel getModel() {
        return model;
    }
}
