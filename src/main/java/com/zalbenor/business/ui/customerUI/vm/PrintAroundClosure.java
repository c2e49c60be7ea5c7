/*
 * Carries print2's arguments into AsyncAspect; when run, it unpacks the view model and boxed int
 * type from its stored state and calls print.
 */
package com.zalbenor.business.ui.customerUI.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PrintAroundClosure extends AroundClosure {
    public PrintAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CustomerCashViewModel model = (CustomerCashViewModel) state[0];
        int type = Conversions.intValue(state[1]);
        model.print(type);
        return null;
    }
}
