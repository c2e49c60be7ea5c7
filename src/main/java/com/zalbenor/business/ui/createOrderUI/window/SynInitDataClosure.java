/*
 * Lets AsyncAspect run CustomerListPopWindow.synInitDataBody with the window and join point kept
 * in state.
 */
package com.zalbenor.business.ui.createOrderUI.window;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SynInitDataClosure extends AroundClosure {
    public SynInitDataClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The index order must match the array built in synInitData.
        CustomerListPopWindow.synInitDataBody((CustomerListPopWindow)state[0], (JoinPoint)state[1]);
        return null;
    }
}
