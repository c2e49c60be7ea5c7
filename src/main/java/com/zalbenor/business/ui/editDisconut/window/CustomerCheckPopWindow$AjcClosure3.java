/*
 * An AspectJ around-closure whose run passes the popup, the search text and the join point from
 * its state array to the searchCustomer body.
 */
package com.zalbenor.business.ui.editDisconut.window;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerCheckPopWindow$AjcClosure3 extends AroundClosure {
    public CustomerCheckPopWindow$AjcClosure3(Object[] args){super(args);}

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        CustomerCheckPopWindow.searchCustomer_aroundBody2((CustomerCheckPopWindow)state[0],(String)state[1],(JoinPoint) state[2]);
        return null;
    }
}
