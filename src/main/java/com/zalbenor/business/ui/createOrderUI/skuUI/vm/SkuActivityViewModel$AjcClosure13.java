/*
 * Around-closure that lets AspectJ advice proceed into batchEditPriceEvent. It passes the captured
 * view model, the String argument and the join point to the static body.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SkuActivityViewModel$AjcClosure13 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkuActivityViewModel.batchEditPriceEvent_aroundBody12((SkuActivityViewModel) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
