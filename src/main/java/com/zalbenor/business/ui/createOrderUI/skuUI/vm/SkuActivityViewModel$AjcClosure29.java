/*
 * Around-closure for deleteGoodsItem, shaped like the updateGoodsItem closure minus the boolean.
 * It carries the view model, an OpGoodsEntity, two ints and the join point.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.data.model.OpGoodsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure29 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure29(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Both ints are unboxed with Conversions.intValue before the static call.
        SkuActivityViewModel.deleteGoodsItem_aroundBody28((SkuActivityViewModel) state[0], (OpGoodsEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
