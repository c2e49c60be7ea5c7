/*
 * AspectJ around closure for getBillMode: run passes state slot 0 as the ConfigShare and slot 1 as
 * the JoinPoint, and boxes the body's int through Conversions.intObject.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure23 extends AroundClosure {
    public ConfigShare$AjcClosure23(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigShare.getBillMode_aroundBody22((ConfigShare) state[0], (JoinPoint) state[1]));
    }
}
