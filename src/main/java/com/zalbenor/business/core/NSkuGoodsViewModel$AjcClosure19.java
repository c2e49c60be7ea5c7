/*
 * Lets AspectJ around advice replay the body of clearOrder from the call data the constructor
 * keeps as state.
 */
package com.zalbenor.business.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NSkuGoodsViewModel$AjcClosure19 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure19(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 is the boolean argument, unboxed by Conversions.booleanValue; run always returns
        // null.
        NSkuGoodsViewModel.clearOrder_aroundBody18((NSkuGoodsViewModel) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
