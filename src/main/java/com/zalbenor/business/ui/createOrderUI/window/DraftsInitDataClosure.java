/*
 * Adapts initData to AspectJ's AroundClosure: run ignores its own args, reads the window, the
 * boxed type and the join point from stored state, and unboxes type with Conversions.intValue
 * before calling initDataBody.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DraftsInitDataClosure extends AroundClosure {

    public DraftsInitDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DraftsListPopuWindow.initDataBody((DraftsListPopuWindow) state[0],
                Conversions.intValue(state[1]),
                (JoinPoint) state[2]);
        return null;
    }
}
