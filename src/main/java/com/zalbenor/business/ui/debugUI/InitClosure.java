/*
 * Around closure for DebugErrorDialog.init: run reads the dialog and join point from the state
 * array, calls initBody and returns null.
 */
package com.zalbenor.business.ui.debugUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitClosure extends AroundClosure {
    public InitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DebugErrorDialog.initBody((DebugErrorDialog) state[0], (JoinPoint)(state[1]));
        return null;
    }
}
