/*
 * Proceeds into ConfigShared.setAutoPrint_aroundBody12 for around advice, with the target, boolean
 * argument and join point held in the state array.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure13 extends AroundClosure {
    public ConfigShared$AjcClosure13(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanValue unwraps the boxed boolean in state[1], and the boolean result
        // is boxed again for return.
        return Conversions.booleanObject(ConfigShared.setAutoPrint_aroundBody12((ConfigShared) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]));
    }
}
