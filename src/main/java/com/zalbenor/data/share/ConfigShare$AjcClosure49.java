/*
 * AspectJ around closure for setStatusHeight: run ignores its argument, unboxes the int in state
 * slot 1, calls the body with slot 0's ConfigShare and slot 2's JoinPoint, and boxes the int
 * returned.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure49 extends AroundClosure {
    public ConfigShare$AjcClosure49(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigShare.setStatusHeight_aroundBody48((ConfigShare) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
