/*
 * Wraps one call of HYBalancePrinter.print as an AspectJ around-closure. The constructor keeps the
 * argument array, and run unpacks it, unboxes the template id with Conversions.intValue, calls
 * print_aroundBody0 and returns null.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HYBalancePrinter$AjcClosure1 extends AroundClosure {

    public HYBalancePrinter$AjcClosure1(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HYBalancePrinter.print_aroundBody0((HYBalancePrinter) state[0], Conversions.intValue(state[1]), (IPrinter.PrintCallback) state[2], (JoinPoint) state[3]); return null;
    }
}
