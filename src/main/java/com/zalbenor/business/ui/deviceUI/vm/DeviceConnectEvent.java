/*
 * Pairs a MachineBean with a connect flag in two public fields that receivers read directly.
 */
package com.zalbenor.business.ui.deviceUI.vm;

import com.zalbenor.data.model.MachineBean;

public class DeviceConnectEvent {
    public MachineBean machineBean;
    public boolean connect;

    public DeviceConnectEvent(MachineBean machineBean, boolean connect) {
        this.machineBean = machineBean;
        this.connect = connect;
    }
}
