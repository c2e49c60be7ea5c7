/*
 * Lets an around advice proceed into ConfigShare.isSwitchOriginalPriceH5_aroundBody90 and boxes
 * its int result with Conversions.intObject, because run has to return Object.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure91 extends AroundClosure {
    public ConfigShare$AjcClosure91(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigShare.isSwitchOriginalPriceH5_aroundBody90((ConfigShare) state[0], (JoinPoint) state[1]));
    }
}
