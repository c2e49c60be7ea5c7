/*
 * Carries a forceCloseAll call for SafeAspect: state holds the BtHelper and the join point, and
 * run passes them to BtHelper.forceCloseAllBody and returns null.
 */
package com.zalbenor.business.bluetooth;

import org.aspectj.runtime.internal.AroundClosure;

public class BtHelper$ForceCloseAllClosure extends AroundClosure {
    public BtHelper$ForceCloseAllClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = this.state;
        com.zalbenor.business.bluetooth.BtHelper.forceCloseAllBody((com.zalbenor.business.bluetooth.BtHelper) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}
