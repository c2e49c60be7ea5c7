/*
 * Wraps the body of CustomerSearchActivity.callServer as an AspectJ around closure, so the
 * permission advice can run it; run unpacks the activity and join point from the saved state
 * array.
 */
package com.zalbenor.business.ui.customerUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerSearchActivity$AjcClosure1 extends AroundClosure {
    public CustomerSearchActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CustomerSearchActivity.callServer_aroundBody0((CustomerSearchActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
