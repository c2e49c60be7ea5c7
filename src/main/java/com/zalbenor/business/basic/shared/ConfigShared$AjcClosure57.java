/*
 * Proceeds into ConfigShared.setSupplierGoodsDataTime_aroundBody56 for around advice, reading four
 * slots: target, int, long and join point.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure57 extends AroundClosure {
    public ConfigShared$AjcClosure57(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] is unwrapped to int and state[2] to long, and the Object result is passed back
        // without conversion.
        return ConfigShared.setSupplierGoodsDataTime_aroundBody56((ConfigShared) state[0], Conversions.intValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
    }
}
