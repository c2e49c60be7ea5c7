/*
 * Lets AspectJ around advice replay the body of batchEditNumEvent from the call data the
 * constructor keeps as state.
 */
package com.zalbenor.business.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NSkuGoodsViewModel$AjcClosure5 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are the target, a String, a boolean unboxed by Conversions and the join point.
        NSkuGoodsViewModel.batchEditNumEvent_aroundBody4((NSkuGoodsViewModel) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
