/*
 * Around-closure for updateGoodsItem. run unboxes two ints and a boolean from state and passes
 * them, with the view model and an OpGoodsEntity, to the static body.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.data.model.OpGoodsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure27 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure27(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order is view model, entity, int, int, boolean, then join point.
        SkuActivityViewModel.updateGoodsItem_aroundBody26((SkuActivityViewModel) state[0], (OpGoodsEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
