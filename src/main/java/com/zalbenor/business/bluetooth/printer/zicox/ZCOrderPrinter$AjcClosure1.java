/*
 * Carries the arguments of one ZCOrderPrinter print call so the AspectJ around advice can run the
 * real body later; the state array holds the printer, the boxed temp, the callback and the join
 * point, in that order.
 */
package com.zalbenor.business.bluetooth.printer.zicox;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ZCOrderPrinter$AjcClosure1 extends AroundClosure {
    public ZCOrderPrinter$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        ZCOrderPrinter.print_aroundBody0((ZCOrderPrinter) state[0], Conversions.intValue(state[1]), (IPrinter.PrintCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
