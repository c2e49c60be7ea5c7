/*
 * AspectJ around-closure for RepHistoryShared.clear: run casts the saved state back to the
 * instance and the join point, then returns clearBody's result.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepHistoryShared$AjcClosure1 extends AroundClosure {
    public RepHistoryShared$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return RepHistoryShared.clearBody((RepHistoryShared) state[0], (JoinPoint) state[1]);
    }
}
