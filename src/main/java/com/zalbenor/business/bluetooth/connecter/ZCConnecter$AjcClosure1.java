/*
 * Holds the arguments of one ZCConnecter.open call so that AsyncAspect can run the open body
 * later; run ignores its parameter and reads the array passed to the constructor.
 */
package com.zalbenor.business.bluetooth.connecter;

import com.zalbenor.business.bluetooth.connecter.base.IConnect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZCConnecter$AjcClosure1 extends AroundClosure {
    public ZCConnecter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // The slot order must match the array built in ZCConnecter.open: 0 connecter, 1 listener,
        // 2 join point.
        ZCConnecter.open_aroundBody0((ZCConnecter) state2[0], (IConnect.OpenAndCloseListener) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
