/*
 * Lets AspectJ around advice replay the body of updateGoodsItem from the call data the constructor
 * keeps as state.
 */
package com.zalbenor.business.core;

import com.frame.core.database.entity.OpGoodsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NSkuGoodsViewModel$AjcClosure13 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are the target, the goods entity, two ints, a boolean and the join point;
        // changing the body's parameters means changing these indices and casts with them.
        NSkuGoodsViewModel.updateGoodsItem_aroundBody12((NSkuGoodsViewModel) state[0], (OpGoodsEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
