/*
 * Proceeds into ConfigShared.setGoodsBeans_aroundBody102 for around advice, with the target in
 * state[0], the List argument in state[1] and the join point in state[2].
 */
package com.zalbenor.business.basic.shared;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure103 extends AroundClosure {
    public ConfigShared$AjcClosure103(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The List cast is raw, so element types are not checked here.
        return ConfigShared.setGoodsBeans_aroundBody102((ConfigShared) state[0], (List) state[1], (JoinPoint) state[2]);
    }
}
