/*
 * Runs RepViewModel.swapSellOrRefundData_aroundBody0 for AspectJ around advice, taking the target
 * from state index 0 and the join point from index 1, ignoring run's arguments and returning null.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepViewModel$AjcClosure1 extends AroundClosure {
    public RepViewModel$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepViewModel that = (RepViewModel)state[0];
        JoinPoint joinPoint = (JoinPoint)state[1];
        RepViewModel.swapSellOrRefundData_aroundBody0(that, joinPoint);
        return null;
    }
}
