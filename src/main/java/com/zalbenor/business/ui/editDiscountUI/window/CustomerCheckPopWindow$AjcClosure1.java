/*
 * Around-closure for initData: run unpacks the window, group list and JoinPoint from its saved
 * state, calls CustomerCheckPopWindow.initDataImpl with them, and returns null.
 */
package com.zalbenor.business.ui.editDiscountUI.window;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerCheckPopWindow$AjcClosure1 extends AroundClosure {

    public CustomerCheckPopWindow$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {

        // Reads the constructor's array, not the run argument; slot order must match the array
        // built in initData.
        Object[] obj = this.state;
        CustomerCheckPopWindow targetOfPublicRemoteKeys = (CustomerCheckPopWindow) obj[0];
        List customerGroupBean = (List) obj[1];
        JoinPoint thisJoinPoint = (JoinPoint) obj[2];
        CustomerCheckPopWindow.initDataImpl(targetOfPublicRemoteKeys, customerGroupBean, thisJoinPoint);

        return null;
    }
}
