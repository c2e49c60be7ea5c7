/*
 * Abstract IConnect base that keeps the constructor's MachineBean in a public field that
 * subclasses read.
 */
package com.tellelin.lib.bluetooth.connecter.base;

import com.frame.core.model.machine.MachineBean;

public abstract class BaseConnect implements IConnect {

    public MachineBean mMachineBean;

    public BaseConnect(MachineBean machineBean) {
        mMachineBean = machineBean;
    }
}
