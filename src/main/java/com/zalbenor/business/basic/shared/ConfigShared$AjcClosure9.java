/*
 * An AspectJ around-closure for ConfigShared.setBillMode: run unpacks state as the instance, the
 * int argument and the JoinPoint, in that order, unboxes the int, calls the body method and boxes
 * the int it returns.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure9 extends AroundClosure {
    public ConfigShared$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigShared.setBillMode_aroundBody8((ConfigShared) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
