/*
 * AspectJ around-closure: run unpacks the captured state array and calls
 * RepViewModel.searchItemNo_aroundBody2 with the view model, a String, a boolean unboxed by
 * Conversions and the JoinPoint, then returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RepViewModel$AjcClosure3 extends AroundClosure {
    public RepViewModel$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepViewModel.searchItemNo_aroundBody2((RepViewModel) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
