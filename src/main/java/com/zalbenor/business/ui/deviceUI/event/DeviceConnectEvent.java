/*
 * Event asking to connect to or disconnect from a machine; the connect flag chooses which.
 */
package com.zalbenor.business.ui.deviceUI.event;

import com.frame.core.model.machine.MachineBean;

public class DeviceConnectEvent {

    public MachineBean machineBean;
    public boolean connect;

    public DeviceConnectEvent(MachineBean machineBean, boolean connect) {
        this.machineBean = machineBean;
        this.connect = connect;
    }
}
