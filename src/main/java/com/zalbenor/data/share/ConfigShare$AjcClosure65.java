/*
 * Lets an around advice proceed into ConfigShare.setDiscountDataTime_aroundBody64: run unboxes
 * state slot 1 to int and slot 2 to long before the call, and returns the body's result.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure65 extends AroundClosure {
    public ConfigShare$AjcClosure65(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.setDiscountDataTime_aroundBody64((ConfigShare) state[0], Conversions.intValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
    }
}
