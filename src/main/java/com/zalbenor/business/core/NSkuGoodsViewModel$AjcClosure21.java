/*
 * Lets AspectJ around advice replay the body of defaultVipDiscount from the call data the
 * constructor keeps as state.
 */
package com.zalbenor.business.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NSkuGoodsViewModel$AjcClosure21 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure21(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Both Integer slots are cast, not unboxed, so a null argument reaches the body as null.
        NSkuGoodsViewModel.defaultVipDiscount_aroundBody20((NSkuGoodsViewModel) state[0], (Integer) state[1], (Integer) state[2], (JoinPoint) state[3]);
        return null;
    }
}
