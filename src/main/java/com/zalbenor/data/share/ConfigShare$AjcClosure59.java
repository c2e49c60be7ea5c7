/*
 * AspectJ around closure for goodsDataTime: run ignores its argument, casts state slot 0 to
 * ConfigShare and slot 1 to JoinPoint, and returns the body's result directly.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure59 extends AroundClosure {
    public ConfigShare$AjcClosure59(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.goodsDataTime_aroundBody58((ConfigShare) state[0], (JoinPoint) state[1]);
    }
}
