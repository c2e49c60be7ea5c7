/*
 * Proceeds into ConfigShared.getNavHeight_aroundBody34 for around advice, with the target in
 * state[0] and the join point in state[1].
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure35 extends AroundClosure {
    public ConfigShared$AjcClosure35(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed through Conversions.intObject to fit run's Object return type.
        return Conversions.intObject(ConfigShared.getNavHeight_aroundBody34((ConfigShared) state[0], (JoinPoint) state[1]));
    }
}
