/*
 * Lets AspectJ around advice replay the body of checkVipSelect: the constructor keeps the captured
 * call data as state, and run calls the body with it.
 */
package com.zalbenor.business.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NSkuGoodsViewModel$AjcClosure1 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds the int argument boxed, and Conversions.intValue unboxes it.
        NSkuGoodsViewModel.checkVipSelect_aroundBody0((NSkuGoodsViewModel) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
