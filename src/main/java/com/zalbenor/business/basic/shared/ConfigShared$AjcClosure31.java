/*
 * Proceeds into ConfigShared.canLog_aroundBody30 for around advice, with the target in state[0]
 * and the join point in state[1].
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure31 extends AroundClosure {
    public ConfigShared$AjcClosure31(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean result is boxed via Conversions.booleanObject so it can leave run as an
        // Object.
        return Conversions.booleanObject(ConfigShared.canLog_aroundBody30((ConfigShared) state[0], (JoinPoint) state[1]));
    }
}
