/*
 * AspectJ around-closure whose run calls RepViewModel.clearOrder_aroundBody16 with the view model,
 * a boolean unboxed from state[1] by Conversions and the JoinPoint, ignoring its own args and
 * returning null.
 */
package com.zalbenor.business.ui.replenishUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RepViewModel$AjcClosure17 extends AroundClosure {
    public RepViewModel$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepViewModel.clearOrder_aroundBody16((RepViewModel) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
