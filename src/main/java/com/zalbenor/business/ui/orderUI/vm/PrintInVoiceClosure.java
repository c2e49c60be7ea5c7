/*
 * Carries the view model and its JoinPoint for SingleAsyncAspect; run unpacks both from state,
 * calls printInVoiceBody and returns null.
 */
package com.zalbenor.business.ui.orderUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrintInVoiceClosure extends AroundClosure{
    public PrintInVoiceClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateOrderViewModel.printInVoiceBody((CreateOrderViewModel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
