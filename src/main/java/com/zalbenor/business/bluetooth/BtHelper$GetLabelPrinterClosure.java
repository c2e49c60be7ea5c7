/*
 * Carries a getLabelPrinter call for SafeAspect: run passes the BtHelper and join point from state
 * to BtHelper.getLabelPrinterBody and returns its PrintHelper, which may be null.
 */
package com.zalbenor.business.bluetooth;

import org.aspectj.runtime.internal.AroundClosure;

public class BtHelper$GetLabelPrinterClosure extends AroundClosure {
    public BtHelper$GetLabelPrinterClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = this.state;
        return com.zalbenor.business.bluetooth.BtHelper.getLabelPrinterBody((com.zalbenor.business.bluetooth.BtHelper) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
