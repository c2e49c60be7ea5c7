/*
 * AspectJ around-advice closure. run reads the view model and join point from the stored state,
 * calls swapSellOrRefundData_aroundBody2 and returns null.
 */
package com.zalbenor.business.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NSkuViewModel$AjcClosure3 extends AroundClosure {
    public NSkuViewModel$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NSkuViewModel.swapSellOrRefundData_aroundBody2((NSkuViewModel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
