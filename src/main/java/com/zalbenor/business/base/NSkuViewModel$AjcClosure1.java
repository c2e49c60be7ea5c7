/*
 * AspectJ around-advice closure. run reads the stored state (view model, an int argument unboxed
 * by Conversions, join point), calls checkVipSelect_aroundBody0 and returns null.
 */
package com.zalbenor.business.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NSkuViewModel$AjcClosure1 extends AroundClosure {
    public NSkuViewModel$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NSkuViewModel.checkVipSelect_aroundBody0((NSkuViewModel) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
