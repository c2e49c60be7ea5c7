/*
 * AspectJ around-closure for checkVipSelect. It holds the view model, an int argument and the join
 * point in its state array, and run forwards them to the static body method.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure1 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkuActivityViewModel.checkVipSelect_aroundBody0((SkuActivityViewModel) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
