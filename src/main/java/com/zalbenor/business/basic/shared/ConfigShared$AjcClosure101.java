/*
 * Lets around advice proceed into ConfigShared.clear_aroundBody100, passing the target from
 * state[0] and the join point from state[1], and returns its result unchanged.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure101 extends AroundClosure {
    public ConfigShared$AjcClosure101(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShared.clear_aroundBody100((ConfigShared) state[0], (JoinPoint) state[1]);
    }
}
