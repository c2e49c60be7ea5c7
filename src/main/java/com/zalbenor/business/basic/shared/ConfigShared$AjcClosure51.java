/*
 * Lets around advice proceed into ConfigShared.labelDataTime_aroundBody50, using the target in
 * state[0] and the join point in state[1], and returns the result unchanged.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure51 extends AroundClosure {
    public ConfigShared$AjcClosure51(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShared.labelDataTime_aroundBody50((ConfigShared) state[0], (JoinPoint) state[1]);
    }
}
