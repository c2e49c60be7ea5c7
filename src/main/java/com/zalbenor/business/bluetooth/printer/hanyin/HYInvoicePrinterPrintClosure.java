/*
 * Bridges AsyncAspect back into HYInvoicePrinter. run unpacks the printer, boxed type, callback
 * and join point in the order print stored them, calls doPrint, and returns null.
 */
package com.zalbenor.business.bluetooth.printer.hanyin;

import com.zalbenor.business.bluetooth.printer.base.IPrinter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class HYInvoicePrinterPrintClosure extends AroundClosure {
    public HYInvoicePrinterPrintClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] processed) {
        HYInvoicePrinter.doPrint((HYInvoicePrinter) state[0], Conversions.intValue(state[1]), (IPrinter.PrintCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
