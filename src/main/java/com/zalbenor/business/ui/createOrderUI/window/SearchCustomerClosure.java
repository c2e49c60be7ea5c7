/*
 * Lets AsyncAspect run CustomerListPopWindow.searchCustomerBody, unpacking window, search text and
 * join point from state.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchCustomerClosure extends AroundClosure {
    public SearchCustomerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must match the array built in searchCustomer.
        CustomerListPopWindow.searchCustomerBody((CustomerListPopWindow)state[0], (String)state[1], (JoinPoint)state[2]);
        return null;
    }
}
