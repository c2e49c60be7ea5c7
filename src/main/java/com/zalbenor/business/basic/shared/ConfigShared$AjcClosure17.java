/*
 * Proceeds into ConfigShared.setAutoPrintName_aroundBody16 for around advice, with the target,
 * boolean argument and join point held in the state array.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure17 extends AroundClosure {
    public ConfigShared$AjcClosure17(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean argument is unwrapped from state[1] before the call, and the boolean result
        // is boxed again for return.
        return Conversions.booleanObject(ConfigShared.setAutoPrintName_aroundBody16((ConfigShared) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]));
    }
}
