/*
 * AspectJ around-closure: run unpacks the state array captured at construction and calls
 * RepViewModel.updateGoodsItem_aroundBody10 with the view model, an OpGoodsEntity, two ints and a
 * boolean unboxed by Conversions, and the JoinPoint, then returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import com.frame.core.database.entity.OpGoodsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RepViewModel$AjcClosure11 extends AroundClosure {
    public RepViewModel$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepViewModel.updateGoodsItem_aroundBody10((RepViewModel) state[0], (OpGoodsEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
