/*
 * Lets AspectJ around advice replay the body of deleteGoodsItem from the call data the constructor
 * keeps as state.
 */
package com.zalbenor.business.core;

import com.frame.core.database.entity.OpGoodsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NSkuGoodsViewModel$AjcClosure15 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots are the target, the goods entity, two unboxed ints and the join point; every
        // cast assumes exactly this slot order.
        NSkuGoodsViewModel.deleteGoodsItem_aroundBody14((NSkuGoodsViewModel) state[0], (OpGoodsEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
