/*
 * Carries a window and its join point and, when run, passes them to
 * CustomerListPopuWindow.doInitData, ignoring run's own arguments.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitDataClosure extends AroundClosure {
    public InitDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
          Object[] state = this.state;
          CustomerListPopuWindow.doInitData((CustomerListPopuWindow)state[0],(JoinPoint)state[1]);
    return null;
    }
}
