/*
 * AspectJ around-closure for setSizeEntity. When the around advice proceeds, run reads the view
 * model, a SkuEntity and an unboxed int from its captured state and calls the static body method.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.data.entity.dao.SkuEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure11 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkuActivityViewModel.setSizeEntity_aroundBody10((SkuActivityViewModel) state[0], (SkuEntity) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
