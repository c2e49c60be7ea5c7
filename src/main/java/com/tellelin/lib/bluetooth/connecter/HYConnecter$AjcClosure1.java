/*
 * Wraps HYConnecter.openImpl as an AspectJ around closure, so the aspect can run the open body
 * when it chooses.
 */
package com.tellelin.lib.bluetooth.connecter;

import com.tellelin.lib.bluetooth.connecter.base.IConnect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HYConnecter$AjcClosure1 extends AroundClosure {
    public HYConnecter$AjcClosure1(Object [] args) {
        super(args);
    }

    @Override
    public Object run(Object [] args) {
        // Reads the array passed at construction, not run's args, and the indexes follow open's
        // {this, listener, point} order.
        Object[] state = this.state;
        HYConnecter connecter = (HYConnecter) state[0];
        IConnect.OpenAndCloseListener listener = (IConnect.OpenAndCloseListener) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        HYConnecter.openImpl(connecter, listener, thisJoinPoint);
        return null;
    }
}
