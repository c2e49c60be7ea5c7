/*
 * Event carrying a device row and the new alias to submit for that row's machine.
 */
package com.zalbenor.business.ui.deviceUI.event;

import com.zalbenor.business.ui.deviceUI.vm.BleItemViewModel;

public class EditAliasEvent {

    public BleItemViewModel mModel;
    public String alias;

    public EditAliasEvent(BleItemViewModel model,String alias){
        this.mModel = model;
        this.alias = alias;
    }

}
