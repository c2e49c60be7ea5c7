/*
 * Holds the arguments of one print call for AsyncAspect. run unpacks the printer, template number,
 * callback and join point from the stored state and passes them to printAroundBody, always
 * returning null.
 */
package com.tellelin.lib.bluetooth.printer.TSC;

import com.tellelin.lib.bluetooth.printer.base.IPrinter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * print 的切面闭包，执行实际的打印逻辑
 */
public class XYDraftTscPrinter$AjcClosure1 extends AroundClosure {
    public XYDraftTscPrinter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        XYDraftTscPrinter.printAroundBody((XYDraftTscPrinter) state[0], Conversions.intValue(state[1]),
                (IPrinter.PrintCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
