/*
 * Carries the activity, boxed order id and join point packed by getQueryOrder. When
 * SingleAsyncAspect proceeds, it unboxes the id with Conversions.intValue, runs getQueryOrderBody
 * and returns null.
 */
package com.zalbenor.business.ui.balanceUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetQueryOrderClosure extends AroundClosure {

    public GetQueryOrderClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BalanceActivity activity = (BalanceActivity) state[0];
        BalanceActivity.getQueryOrderBody(activity, Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
