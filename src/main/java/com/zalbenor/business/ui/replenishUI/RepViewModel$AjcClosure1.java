/*
 * AspectJ around-closure: run unpacks the state array captured at construction and calls
 * RepViewModel.searchCode_aroundBody0 with the view model, a List, a Set, two ints unboxed by
 * Conversions and the JoinPoint, then returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RepViewModel$AjcClosure1 extends AroundClosure {
    public RepViewModel$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepViewModel.searchCode_aroundBody0((RepViewModel) state[0], (List) state[1], (Set) state[2], Conversions.intValue(state[3]), Conversions.intValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
