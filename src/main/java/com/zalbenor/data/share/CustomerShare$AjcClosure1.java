/*
 * Runs the body of CustomerShare.setLocalCustomerBean when PrefsAspect proceeds. It unpacks the
 * state array built there as the instance, the bean and the join point, in that index order.
 */
package com.zalbenor.data.share;

import com.zalbenor.data.model.CustomerBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerShare$AjcClosure1 extends AroundClosure{
    public CustomerShare$AjcClosure1(Object[] state) { super(state); }

    @Override
    public Object run(Object[] args) {
        Object[] v = this.state;
        CustomerShare ajc$this = (CustomerShare)v[0];
        CustomerBean aroundBean = (CustomerBean)v[1];
        return CustomerShare.setLocalCustomerBean_aroundBody0(ajc$this, aroundBean, (JoinPoint)v[2]);
    }
}
