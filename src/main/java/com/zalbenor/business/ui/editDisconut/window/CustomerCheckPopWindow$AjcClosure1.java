/*
 * An AspectJ around-closure that keeps the popup, the group list and the join point in its state
 * array. When run, it calls the initData body with them and returns null.
 */
package com.zalbenor.business.ui.editDisconut.window;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerCheckPopWindow$AjcClosure1 extends AroundClosure {
    public CustomerCheckPopWindow$AjcClosure1(Object[] args){super(args);}

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        CustomerCheckPopWindow.initData_aroundBody0((CustomerCheckPopWindow)state[0],(List)state[1],(JoinPoint) state[2]);
        return null;
    }
}
