/*
 * Carries a getNamePrinter call for SafeAspect: run passes the BtHelper and join point from state
 * to BtHelper.getNamePrinterBody and returns its PrintHelper, which may be null.
 */
package com.zalbenor.business.bluetooth;

import org.aspectj.runtime.internal.AroundClosure;

public class BtHelper$GetNamePrinterClosure extends AroundClosure {
    public BtHelper$GetNamePrinterClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = this.state;
        return com.zalbenor.business.bluetooth.BtHelper.getNamePrinterBody((com.zalbenor.business.bluetooth.BtHelper) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
