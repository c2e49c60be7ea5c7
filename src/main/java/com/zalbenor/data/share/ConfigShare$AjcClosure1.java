/*
 * AspectJ around closure for setRepPrintTemplate: run ignores its own argument, reads the
 * ConfigShare, an int and the JoinPoint from state slots 0 to 2, calls the body and boxes its int
 * result.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure1 extends AroundClosure {
    public ConfigShare$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigShare.setRepPrintTemplate_aroundBody0((ConfigShare) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
