/*
 * Defers one call to HYConnecter.openBody, holding its arguments until run is invoked.
 */
package com.zalbenor.business.bluetooth.connecter;

import com.zalbenor.business.bluetooth.connecter.base.IConnect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HYConnecter$AjcClosure1 extends AroundClosure {
    public HYConnecter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses the array passed to the constructor, not run's own args; the slot order must match
        // the array HYConnecter.open builds.
        HYConnecter.openBody((HYConnecter) state[0], (IConnect.OpenAndCloseListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
