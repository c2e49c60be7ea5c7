/*
 * AspectJ around-closure whose run calls RepViewModel.saveLocalDiscount_aroundBody26 with the view
 * model, a List and the JoinPoint from its captured state, then returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepViewModel$AjcClosure27 extends AroundClosure {
    public RepViewModel$AjcClosure27(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        RepViewModel.saveLocalDiscount_aroundBody26((RepViewModel) this.state[0], (List) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
