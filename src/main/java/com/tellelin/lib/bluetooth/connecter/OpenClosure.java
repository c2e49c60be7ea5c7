/*
 * Runs the deferred open for AspectJ around-advice: run ignores its args, unpacks the connecter,
 * listener and join point from state, calls ZCConnecter.openBody, and returns null.
 */
package com.tellelin.lib.bluetooth.connecter;

import com.tellelin.lib.bluetooth.connecter.base.IConnect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenClosure extends AroundClosure {
    public OpenClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ZCConnecter.openBody((ZCConnecter) state[0], (IConnect.OpenAndCloseListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
