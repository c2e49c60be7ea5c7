/*
 * Around-closure for searchItemNo. run casts state index 1 to String and calls the static body
 * with it, the view model and the join point.
 */
package com.zalbenor.business.ui.createOrderUI.skuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SkuActivityViewModel$AjcClosure5 extends AroundClosure {
    public SkuActivityViewModel$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SkuActivityViewModel.searchItemNo_aroundBody4((SkuActivityViewModel) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
