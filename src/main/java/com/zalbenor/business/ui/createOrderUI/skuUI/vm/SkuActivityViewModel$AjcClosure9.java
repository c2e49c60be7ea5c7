/*
 * Around-closure for searchSize. The captured state holds the view model, a SkuEntity, a boxed int
 * that is unboxed via Conversions.intValue, and the join point, all of which run forwards to the
 * static body.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import com.zalbenor.data.entity.dao.SkuEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure9 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure9(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkuActivityViewModel.searchSize_aroundBody8((SkuActivityViewModel) state[0], (SkuEntity) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
