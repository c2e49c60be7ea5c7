/*
 * Lets around advice proceed into ConfigShared.supplierGoodsDataTime_aroundBody58, using the
 * target in state[0] and the join point in state[1], and returns the result unchanged.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure59 extends AroundClosure {
    public ConfigShared$AjcClosure59(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShared.supplierGoodsDataTime_aroundBody58((ConfigShared) state[0], (JoinPoint) state[1]);
    }
}
