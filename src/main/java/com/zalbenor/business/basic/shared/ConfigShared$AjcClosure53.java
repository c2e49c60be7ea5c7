/*
 * Proceeds into ConfigShared.setDiscountDataTime_aroundBody52 for around advice, reading four
 * slots: target, int, long and join point.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure53 extends AroundClosure {
    public ConfigShared$AjcClosure53(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int and long arguments are unwrapped from state[1] and state[2], and the Object
        // result is returned as is.
        return ConfigShared.setDiscountDataTime_aroundBody52((ConfigShared) state[0], Conversions.intValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
    }
}
