/*
 * Pairs a BleItemViewModel with an alias string, both held in public fields.
 */
package com.zalbenor.business.ui.deviceUI.vm;

public class EditAliasEvent {
    public BleItemViewModel mModel;
    public String alias;

    public EditAliasEvent(BleItemViewModel mModel, String alias) {
        this.mModel = mModel;
        this.alias = alias;
    }
}
