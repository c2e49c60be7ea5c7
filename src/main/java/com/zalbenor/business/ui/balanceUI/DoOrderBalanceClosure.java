/*
 * Unpacks the activity and join point that doOrderBalance stored as closure state and runs
 * doOrderBalanceBody when SingleAsyncAspect proceeds, returning null.
 */
package com.zalbenor.business.ui.balanceUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoOrderBalanceClosure extends AroundClosure {

    public DoOrderBalanceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BalanceActivity activity = (BalanceActivity) state[0];
        BalanceActivity.doOrderBalanceBody(activity, (JoinPoint) state[1]);
        return null;
    }
}
