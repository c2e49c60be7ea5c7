/*
 * Lets an around advice proceed into ConfigShare.setSwitchOriginalPriceH5_aroundBody88: the int in
 * state slot 1 is unboxed for the call, and the int result is boxed with Conversions.intObject for
 * return.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure89 extends AroundClosure {
    public ConfigShare$AjcClosure89(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigShare.setSwitchOriginalPriceH5_aroundBody88((ConfigShare) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
