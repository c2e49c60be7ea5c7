/*
 * AspectJ around closure for getStatusHeight: state slot 0 must hold the ConfigShare and slot 1
 * the JoinPoint, and run returns the body's int boxed through Conversions.intObject.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure51 extends AroundClosure {
    public ConfigShare$AjcClosure51(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigShare.getStatusHeight_aroundBody50((ConfigShare) state[0], (JoinPoint) state[1]));
    }
}
