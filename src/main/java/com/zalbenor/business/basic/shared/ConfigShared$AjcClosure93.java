/*
 * An AspectJ around-closure for ConfigShared.setCashAlias: run passes state[0] as the instance,
 * state[1] cast to String and state[2] as the JoinPoint, returning the result without Conversions.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure93 extends AroundClosure {
    public ConfigShared$AjcClosure93(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShared.setCashAlias_aroundBody92((ConfigShared) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
