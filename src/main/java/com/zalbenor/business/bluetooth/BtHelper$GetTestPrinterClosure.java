/*
 * Carries a getTestPrinter call for SafeAspect: state holds the BtHelper, the serial string and
 * the join point, and run returns the PrintHelper that getTestPrinterBody matches, or null.
 */
package com.zalbenor.business.bluetooth;

import org.aspectj.runtime.internal.AroundClosure;

public class BtHelper$GetTestPrinterClosure extends AroundClosure {
    public BtHelper$GetTestPrinterClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = this.state;
        return com.zalbenor.business.bluetooth.BtHelper.getTestPrinterBody((com.zalbenor.business.bluetooth.BtHelper) state[0], (java.lang.String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    }
}
