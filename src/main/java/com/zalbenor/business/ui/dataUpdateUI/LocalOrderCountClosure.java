/*
 * Holds the activity and join point in AroundClosure state, at indices 0 and 1, so
 * SingleAsyncAspect can invoke the order-count body via run.
 */
package com.zalbenor.business.ui.dataUpdateUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocalOrderCountClosure extends AroundClosure {
    public LocalOrderCountClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DataDownloadActivity activity = (DataDownloadActivity) this.state[0];
        JoinPoint joinPoint = (JoinPoint) this.state[1];
        DataDownloadActivity.doGetLocalOrderCount(activity, joinPoint);
        return null;
    }
}
