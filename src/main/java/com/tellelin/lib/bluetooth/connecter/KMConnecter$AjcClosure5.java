package com.tellelin.lib.bluetooth.connecter;

import com.tellelin.lib.bluetooth.connecter.base.IConnect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KMConnecter$AjcClosure5 extends AroundClosure {
    public KMConnecter$AjcClosure5(Object [] args) {
        super(args);
    }

    @Override
    public Object run(Object [] args) {
        // Reads the captured state, not the run argument. Indices 0, 1 and 2 must match the array
        // built in KMConnecter.forceClose.
        Object[] state = this.state;
        KMConnecter connecter = (KMConnecter) state[0];
        IConnect.OpenAndCloseListener listener = (IConnect.OpenAndCloseListener) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        KMConnecter.forceCloseImpl(connecter, listener, thisJoinPoint);
        return null;
    }
}
