/*
 * Carries print's arguments to AsyncAspect and, when run, reads them back from state in the order
 * print stored them, then calls HYOrderPrinter.printAroundBody and returns null.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PrintClosure extends AroundClosure {
    public PrintClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HYOrderPrinter.printAroundBody((HYOrderPrinter) state[0], Conversions.intValue(state[1]),
                (IPrinter.PrintCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
