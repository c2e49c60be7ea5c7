/*
 * Proceeds into ConfigShared.getRepPrintTemplate_aroundBody2 for around advice, with the target in
 * state[0] and the join point in state[1].
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure3 extends AroundClosure {
    public ConfigShared$AjcClosure3(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int result is boxed through Conversions.intObject because run must return an Object.
        return Conversions.intObject(ConfigShared.getRepPrintTemplate_aroundBody2((ConfigShared) state[0], (JoinPoint) state[1]));
    }
}
