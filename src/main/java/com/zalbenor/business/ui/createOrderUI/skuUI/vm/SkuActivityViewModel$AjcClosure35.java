/*
 * Around-closure for clearOrder, which takes one boolean. run unboxes it from state index 1 and
 * hands it, with the view model and join point, to the static body method.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure35 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure35(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkuActivityViewModel.clearOrder_aroundBody34((SkuActivityViewModel) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
