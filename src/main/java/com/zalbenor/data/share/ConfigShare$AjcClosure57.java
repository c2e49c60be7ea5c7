/*
 * AspectJ around closure for setGoodsDataTime: run reads four state slots, the ConfigShare, an
 * int, a long and the JoinPoint, unboxing the middle two, and returns the body's result without
 * boxing.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure57 extends AroundClosure {
    public ConfigShare$AjcClosure57(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.setGoodsDataTime_aroundBody56((ConfigShare) state[0], Conversions.intValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
    }
}
