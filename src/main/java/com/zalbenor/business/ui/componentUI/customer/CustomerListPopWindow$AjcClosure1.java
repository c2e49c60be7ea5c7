/*
 * Closure given to AsyncAspect for synInitData. run reads the window and the JoinPoint from the
 * state array, in the order synInitData builds it, and calls synInitDataBody.
 */
package com.zalbenor.business.ui.componentUI.customer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerListPopWindow$AjcClosure1 extends AroundClosure {
    public CustomerListPopWindow$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CustomerListPopWindow.synInitDataBody((CustomerListPopWindow)state[0],(JoinPoint)state[1]);
        return null;
    }
}
