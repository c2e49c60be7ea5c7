/*
 * Around-closure for searchCustomer: run unpacks the window, search text and JoinPoint from its
 * saved state, then calls CustomerCheckPopWindow.searchCustomerImpl and returns null.
 */
package com.zalbenor.business.ui.editDiscountUI.window;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerCheckPopWindow$AjcClosure3 extends AroundClosure {

    public CustomerCheckPopWindow$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {

        // Reads the constructor's array, not the run argument; slots must match the order
        // searchCustomer stores.
        Object[] obj = this.state;
        CustomerCheckPopWindow targetOfPublicRemoteKeys = (CustomerCheckPopWindow) obj[0];
        String s = (String) obj[1];
        JoinPoint thisJoinPoint = (JoinPoint) obj[2];
        CustomerCheckPopWindow.searchCustomerImpl(targetOfPublicRemoteKeys, s, thisJoinPoint);

        return null;
    }
}
