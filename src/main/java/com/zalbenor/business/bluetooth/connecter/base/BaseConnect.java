/*
 * Stores the MachineBean a connection works on. ZCConnecter reads mMachineBean for the port
 * address and for listener callbacks.
 */
package com.zalbenor.business.bluetooth.connecter.base;

import com.zalbenor.business.basic.model.machine.MachineBean;

public abstract class BaseConnect implements IConnect {
    public MachineBean mMachineBean;

    public BaseConnect(MachineBean machineBean) {
        mMachineBean = machineBean;
    }

}
