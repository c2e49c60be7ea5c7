/*
 * Proceeds into ConfigShared.getBillMode_aroundBody10 for around advice, using the target and join
 * point held in the state array.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure11 extends AroundClosure {
    public ConfigShared$AjcClosure11(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed through Conversions.intObject because run must return an Object.
        return Conversions.intObject(ConfigShared.getBillMode_aroundBody10((ConfigShared) state[0], (JoinPoint) state[1]));
    }
}
