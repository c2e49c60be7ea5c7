/*
 * AspectJ around-closure: run unpacks the state array captured at construction and calls
 * RepViewModel.deleteGoodsItem_aroundBody12 with the view model, an OpGoodsEntity, two ints
 * unboxed by Conversions and the JoinPoint, then returns null.
 */
package com.zalbenor.business.ui.replenishUI;

import com.frame.core.database.entity.OpGoodsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RepViewModel$AjcClosure13 extends AroundClosure {
    public RepViewModel$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepViewModel.deleteGoodsItem_aroundBody12((RepViewModel) state[0], (OpGoodsEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
