/*
 * Closure given to AsyncAspect for searchCustomer. run reads the window, the search text and the
 * JoinPoint from the state array, in the order searchCustomer builds it, and calls
 * searchCustomerBody.
 */
package com.zalbenor.business.ui.componentUI.customer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerListPopWindow$AjcClosure3 extends AroundClosure {
    public CustomerListPopWindow$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CustomerListPopWindow.searchCustomerBody((CustomerListPopWindow)state[0],(String)state[1],(JoinPoint)state[2]);
        return null;
    }
}
