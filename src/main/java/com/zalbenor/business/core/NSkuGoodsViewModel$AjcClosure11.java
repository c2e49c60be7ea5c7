/*
 * Lets AspectJ around advice replay the body of batchAddOrReduceFavPrice from the call data the
 * constructor keeps as state.
 */
package com.zalbenor.business.core;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NSkuGoodsViewModel$AjcClosure11 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are the target, two booleans unboxed through Conversions, a raw List and then
        // the join point; run ignores its own args and always returns null.
        NSkuGoodsViewModel.batchAddOrReduceFavPrice_aroundBody10((NSkuGoodsViewModel) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (List) state[3], (JoinPoint) state[4]);
        return null;
    }
}
