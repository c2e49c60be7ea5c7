/*
 * Lets an around advice proceed into ConfigShare.isSwitchPrintSupplierNos_aroundBody86 and boxes
 * its primitive boolean result with Conversions.booleanObject, since run must return Object.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure87 extends AroundClosure {
    public ConfigShare$AjcClosure87(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.isSwitchPrintSupplierNos_aroundBody86((ConfigShare) state[0], (JoinPoint) state[1]));
    }
}
