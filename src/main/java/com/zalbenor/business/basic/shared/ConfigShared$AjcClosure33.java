/*
 * Proceeds into ConfigShared.setNavHeight_aroundBody32 for around advice, with the target, int
 * argument and join point held in the state array.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure33 extends AroundClosure {
    public ConfigShared$AjcClosure33(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] is unwrapped to int for the call, and the int result is boxed again because run
        // returns Object.
        return Conversions.intObject(ConfigShared.setNavHeight_aroundBody32((ConfigShared) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
