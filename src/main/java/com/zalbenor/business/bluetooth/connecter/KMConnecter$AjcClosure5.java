/*
 * Defers one call to KMConnecter.forceCloseBody, holding its arguments until run is invoked.
 */
package com.zalbenor.business.bluetooth.connecter;

import com.zalbenor.business.bluetooth.connecter.base.IConnect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KMConnecter$AjcClosure5 extends AroundClosure {
    public KMConnecter$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Uses the array passed to the constructor, not run's own args; the slot order must match
        // the array KMConnecter.forceClose builds.
        KMConnecter.forceCloseBody((KMConnecter) state[0], (IConnect.OpenAndCloseListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
