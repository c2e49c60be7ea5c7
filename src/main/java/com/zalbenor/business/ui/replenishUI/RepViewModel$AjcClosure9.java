/*
 * AspectJ around-closure whose run calls RepViewModel.calcGoods_aroundBody8 with the view model
 * and JoinPoint held in its captured state, then returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepViewModel$AjcClosure9 extends AroundClosure {
    public RepViewModel$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        RepViewModel.calcGoods_aroundBody8((RepViewModel) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
