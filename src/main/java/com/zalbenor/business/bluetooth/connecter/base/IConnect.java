/*
 * Defines opening, closing and force-closing a device connection. Each outcome reaches
 * OpenAndCloseListener as a success flag plus the device's MachineBean instead of being returned.
 */
package com.zalbenor.business.bluetooth.connecter.base;

import com.zalbenor.business.basic.model.machine.MachineBean;

public interface IConnect {
    void open(OpenAndCloseListener listener);
    void close(OpenAndCloseListener listener);
    void forceClose(OpenAndCloseListener listener);// 強制關閉

    interface OpenAndCloseListener{
       void openListener(boolean success,MachineBean machineBean);
        void closeListener(boolean success,MachineBean machineBean);
    }


}
