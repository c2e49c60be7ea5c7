/*
 * Lets PrefsReadAspect run the body of CustomerShare.getLocalCustomerInfo, taking the instance and
 * the join point from state slots zero and one.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerShare$AjcClosure3 extends AroundClosure{
    public CustomerShare$AjcClosure3(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        Object[] v = this.state;
        CustomerShare ajc$this = (CustomerShare)v[0];
        return CustomerShare.getLocalCustomerInfo_aroundBody2(ajc$this, (JoinPoint)v[1]);
    }
}
