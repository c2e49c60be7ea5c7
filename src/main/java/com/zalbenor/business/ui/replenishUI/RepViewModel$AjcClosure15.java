/*
 * AspectJ around-closure whose run calls RepViewModel.swapSellOrRefundData_aroundBody14 with the
 * view model and JoinPoint held in its captured state, then returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepViewModel$AjcClosure15 extends AroundClosure {
    public RepViewModel$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        RepViewModel.swapSellOrRefundData_aroundBody14((RepViewModel) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
