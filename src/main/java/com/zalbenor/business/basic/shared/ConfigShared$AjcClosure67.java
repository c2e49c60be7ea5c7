/*
 * Proceeds into ConfigShared.isBalanceToOrderDetail_aroundBody66 for around advice, with the
 * target in state[0] and the join point in state[1].
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure67 extends AroundClosure {
    public ConfigShared$AjcClosure67(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean result is boxed through Conversions.booleanObject so it can leave run as an
        // Object.
        return Conversions.booleanObject(ConfigShared.isBalanceToOrderDetail_aroundBody66((ConfigShared) state[0], (JoinPoint) state[1]));
    }
}
