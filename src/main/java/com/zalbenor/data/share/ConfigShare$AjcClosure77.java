/*
 * Lets an around advice proceed into ConfigShare.setAutoSupplierDiscount_aroundBody76: the boolean
 * in state slot 1 is unboxed for the call, and the boolean result is boxed again because run
 * returns Object.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure77 extends AroundClosure {
    public ConfigShare$AjcClosure77(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.setAutoSupplierDiscount_aroundBody76((ConfigShare) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]));
    }
}
