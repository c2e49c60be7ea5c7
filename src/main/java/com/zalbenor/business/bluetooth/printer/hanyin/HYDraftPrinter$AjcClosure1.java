/*
 * Around-advice closure for HYDraftPrinter's print call: run() ignores its argument, unpacks the
 * saved state and invokes the original body.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HYDraftPrinter$AjcClosure1 extends AroundClosure {
    public HYDraftPrinter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is printer, boxed int, PrintCallback, JoinPoint; Conversions.intValue
        // unboxes slot 1.
        HYDraftPrinter.print_aroundBody0((HYDraftPrinter) state[0], Conversions.intValue(state[1]), (IPrinter.PrintCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
