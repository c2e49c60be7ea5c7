/*
 * AspectJ around-closure whose run calls RepViewModel.batchEditFavPriceEvent_aroundBody20 with the
 * view model, a String and the JoinPoint from its captured state, then returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepViewModel$AjcClosure21 extends AroundClosure {
    public RepViewModel$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        RepViewModel.batchEditFavPriceEvent_aroundBody20((RepViewModel) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
