/*
 * Adapts the cleanDb join point into an AspectJ around closure: run unpacks the stored activity
 * and join point and calls DebugActivity.cleanDbBody.
 */
package com.zalbenor.business.ui.debugUI;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CleanDbClosure extends AroundClosure {
    public CleanDbClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DebugActivity.cleanDbBody((DebugActivity) state[0], (JoinPoint)(state[1]));
        return null;
    }
}
