/*
 * Carries an open call for SafeAspect: state holds the BtHelper, the MachineBean and the join
 * point in that order, and run passes them to BtHelper.openBody and returns null.
 */
package com.zalbenor.business.bluetooth;

import org.aspectj.runtime.internal.AroundClosure;

public class BtHelper$OpenClosure extends AroundClosure {
    public BtHelper$OpenClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = this.state;
        com.zalbenor.business.bluetooth.BtHelper.openBody((com.zalbenor.business.bluetooth.BtHelper) state[0], (com.frame.core.model.machine.MachineBean) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
