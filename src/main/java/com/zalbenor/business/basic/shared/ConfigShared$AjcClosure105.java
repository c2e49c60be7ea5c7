/*
 * Proceeds into ConfigShared.getGoodsBeans_aroundBody104 for around advice, taking the target from
 * state[0] and the join point from state[1], and returns the result as is.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure105 extends AroundClosure {
    public ConfigShared$AjcClosure105(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShared.getGoodsBeans_aroundBody104((ConfigShared) state[0], (JoinPoint) state[1]);
    }
}
