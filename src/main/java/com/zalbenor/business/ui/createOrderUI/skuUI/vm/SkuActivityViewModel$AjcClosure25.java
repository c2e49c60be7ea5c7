/*
 * Around-closure for calcGoods, which takes no call arguments. State holds only the view model at
 * index 0 and the join point at index 1.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SkuActivityViewModel$AjcClosure25 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure25(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkuActivityViewModel.calcGoods_aroundBody24((SkuActivityViewModel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
