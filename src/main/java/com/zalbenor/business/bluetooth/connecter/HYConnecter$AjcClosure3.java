/*
 * Defers one call to HYConnecter.closeBody, holding its arguments until run is invoked.
 */
package com.zalbenor.business.bluetooth.connecter;

import com.zalbenor.business.bluetooth.connecter.base.IConnect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HYConnecter$AjcClosure3 extends AroundClosure {
    public HYConnecter$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses the array passed to the constructor, not run's own args; the slot order must match
        // the array HYConnecter.close builds.
        HYConnecter.closeBody((HYConnecter) state[0], (IConnect.OpenAndCloseListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
