/*
 * Carries a forceClose call for SafeAspect: state holds the BtHelper, the address string and the
 * join point, in the order BtHelper.forceCloseBody takes them, and run returns null.
 */
package com.zalbenor.business.bluetooth;

import org.aspectj.runtime.internal.AroundClosure;

public class BtHelper$ForceCloseClosure extends AroundClosure {
    public BtHelper$ForceCloseClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = this.state;
        com.zalbenor.business.bluetooth.BtHelper.forceCloseBody((com.zalbenor.business.bluetooth.BtHelper) state[0], (java.lang.String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
