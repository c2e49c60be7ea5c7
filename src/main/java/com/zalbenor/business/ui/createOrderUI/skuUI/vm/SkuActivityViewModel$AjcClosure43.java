/*
 * Around-closure for batchAddOrReduceFavQty, laid out like the price variant. The view model and
 * two booleans, unboxed in order, are forwarded with the join point to the static body method.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SkuActivityViewModel$AjcClosure43 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure43(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkuActivityViewModel.batchAddOrReduceFavQty_aroundBody42((SkuActivityViewModel) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
