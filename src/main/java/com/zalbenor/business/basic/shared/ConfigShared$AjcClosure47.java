/*
 * Lets around advice proceed into ConfigShared.goodsDataTime_aroundBody46, using the target in
 * state[0] and the join point in state[1], and returns the result unchanged.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure47 extends AroundClosure {
    public ConfigShared$AjcClosure47(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShared.goodsDataTime_aroundBody46((ConfigShared) state[0], (JoinPoint) state[1]);
    }
}
