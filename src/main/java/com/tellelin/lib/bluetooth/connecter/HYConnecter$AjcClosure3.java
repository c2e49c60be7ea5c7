/*
 * Wraps HYConnecter.closeImpl as an AspectJ around closure, so the aspect can run the close body
 * when it chooses.
 */
package com.tellelin.lib.bluetooth.connecter;

import com.tellelin.lib.bluetooth.connecter.base.IConnect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HYConnecter$AjcClosure3 extends AroundClosure {
    public HYConnecter$AjcClosure3(Object [] args) {
        super(args);
    }

    @Override
    public Object run(Object [] args) {
        // Reads the array passed at construction, not run's args, and the indexes follow close's
        // {this, listener, point} order.
        Object[] state = this.state;
        HYConnecter connecter = (HYConnecter) state[0];
        IConnect.OpenAndCloseListener listener = (IConnect.OpenAndCloseListener) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        HYConnecter.closeImpl(connecter, listener, thisJoinPoint);
        return null;
    }
}
