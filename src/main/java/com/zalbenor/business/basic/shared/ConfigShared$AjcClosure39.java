/*
 * Proceeds into ConfigShared.getStatusHeight_aroundBody38 for around advice, with the target in
 * state[0] and the join point in state[1].
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure39 extends AroundClosure {
    public ConfigShared$AjcClosure39(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed via Conversions.intObject so it can leave run as an Object.
        return Conversions.intObject(ConfigShared.getStatusHeight_aroundBody38((ConfigShared) state[0], (JoinPoint) state[1]));
    }
}
