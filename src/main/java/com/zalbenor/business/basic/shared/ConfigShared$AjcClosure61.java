/*
 * Proceeds into ConfigShared.setAutoSupplierDiscount_aroundBody60 for around advice, with the
 * target, boolean argument and join point held in the state array.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure61 extends AroundClosure {
    public ConfigShared$AjcClosure61(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boxed boolean in state[1] is unwrapped for the call, and the boolean result is boxed
        // again because run returns Object.
        return Conversions.booleanObject(ConfigShared.setAutoSupplierDiscount_aroundBody60((ConfigShared) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]));
    }
}
