/*
 * Lets AspectJ around advice replay the body of swapSellOrRefundData, whose only captured data are
 * the target view model in slot 0 and the join point in slot 1.
 */
package com.zalbenor.business.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NSkuGoodsViewModel$AjcClosure17 extends AroundClosure   {
    public NSkuGoodsViewModel$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NSkuGoodsViewModel.swapSellOrRefundData_aroundBody16((NSkuGoodsViewModel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
