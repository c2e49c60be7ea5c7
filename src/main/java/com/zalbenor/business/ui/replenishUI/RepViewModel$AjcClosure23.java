/*
 * AspectJ around-closure: run unpacks the captured state array and calls
 * RepViewModel.batchAddOrReduceFavQty_aroundBody22 with the view model, two booleans unboxed by
 * Conversions and the JoinPoint, then returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RepViewModel$AjcClosure23 extends AroundClosure {
    public RepViewModel$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepViewModel.batchAddOrReduceFavQty_aroundBody22((RepViewModel) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
