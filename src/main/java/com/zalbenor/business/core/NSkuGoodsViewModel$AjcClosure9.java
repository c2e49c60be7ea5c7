/*
 * Lets AspectJ around advice replay the body of batchAddOrReduceFavQty from the call data the
 * constructor keeps as state.
 */
package com.zalbenor.business.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NSkuGoodsViewModel$AjcClosure9 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are the target, two booleans unboxed by Conversions and the join point; run
        // always returns null.
        NSkuGoodsViewModel.batchAddOrReduceFavQty_aroundBody8((NSkuGoodsViewModel) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
