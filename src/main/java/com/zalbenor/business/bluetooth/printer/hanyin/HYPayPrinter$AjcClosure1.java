/*
 * Carries one pending HYPayPrinter.print call for AsyncAspect. The constructor keeps the argument
 * array that print builds. run unboxes the type, passes all four entries by index to
 * print_aroundBody0, and returns null because print is void.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HYPayPrinter$AjcClosure1 extends AroundClosure {
    public HYPayPrinter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HYPayPrinter.print_aroundBody0((HYPayPrinter) state[0], Conversions.intValue(state[1]), (IPrinter.PrintCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
