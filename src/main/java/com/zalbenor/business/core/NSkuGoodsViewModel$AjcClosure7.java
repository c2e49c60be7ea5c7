/*
 * Lets AspectJ around advice replay the body of batchEditFavPriceEvent from the call data the
 * constructor keeps as state.
 */
package com.zalbenor.business.core;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NSkuGoodsViewModel$AjcClosure7 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are the target, a String, a boolean, a raw List and the join point; the List's
        // element type is not checked here.
        NSkuGoodsViewModel.batchEditFavPriceEvent_aroundBody6((NSkuGoodsViewModel) state[0], (String) state[1], Conversions.booleanValue(state[2]), (List) state[3], (JoinPoint) state[4]);
        return null;
    }
}
