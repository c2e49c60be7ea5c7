/*
 * Lets AspectJ around advice replay the body of settleAll, with the target view model in slot 0
 * and the join point in slot 1.
 */
package com.zalbenor.business.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NSkuGoodsViewModel$AjcClosure23 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NSkuGoodsViewModel.settleAll_aroundBody22((NSkuGoodsViewModel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
