/*
 * Around-closure for updateAllFavByDiscount. Its two numeric arguments are cast to Integer rather
 * than unboxed, so they reach the body as boxed values and may be null.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SkuActivityViewModel$AjcClosure31 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure31(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkuActivityViewModel.updateAllFavByDiscount_aroundBody30((SkuActivityViewModel) state[0], (Integer) state[1], (Integer) state[2], (JoinPoint) state[3]);
        return null;
    }
}
