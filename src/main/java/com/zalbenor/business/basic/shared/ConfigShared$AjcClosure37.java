/*
 * Proceeds into ConfigShared.setStatusHeight_aroundBody36 for around advice, with the target, int
 * argument and join point held in the state array.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure37 extends AroundClosure {
    public ConfigShared$AjcClosure37(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boxed int in state[1] is unwrapped for the call, and the int result is boxed again
        // for return.
        return Conversions.intObject(ConfigShared.setStatusHeight_aroundBody36((ConfigShared) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
