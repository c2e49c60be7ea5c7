/*
 * An AspectJ around-closure for ConfigShared.getCashAlias: run passes state[0] as the instance and
 * state[1] as the JoinPoint, returning the body method's result as is, with no boxing needed.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure95 extends AroundClosure {
    public ConfigShared$AjcClosure95(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShared.getCashAlias_aroundBody94((ConfigShared) state[0], (JoinPoint) state[1]);
    }
}
