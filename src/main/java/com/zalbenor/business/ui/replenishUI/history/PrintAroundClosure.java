/*
 * Runs the print work deferred by RepHistoryDetailActivity.print2: the state array carries the
 * activity and join point, and run passes both to printImpl.
 */
package com.zalbenor.business.ui.replenishUI.history;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrintAroundClosure extends AroundClosure {
    public PrintAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The order matches the array print2 builds: the activity at index 0, the join point at
        // index 1.
        Object[] state = this.state;
        RepHistoryDetailActivity activity = (RepHistoryDetailActivity) state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        RepHistoryDetailActivity.printImpl(activity, joinPoint);
        return null;
    }
}
