/*
 * Callbacks through which device screens pass the chosen MachineBean for alias edits, Bluetooth
 * connect or disconnect, and print range changes.
 */
package com.zalbenor.business.ui.devicesUI;

import com.frame.core.model.machine.MachineBean;

public interface DeviceListener {
    void updatePrintAlias(MachineBean currentBean);
    void openConnectBt(MachineBean currentBean);
    void closeConnectBt(MachineBean currentBean);
    void updatePrintRange(MachineBean currentBean, int identifyCode, String value);
}
