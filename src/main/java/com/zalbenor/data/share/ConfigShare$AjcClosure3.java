/*
 * AspectJ around closure for getRepPrintTemplate: run passes state slot 0 as the ConfigShare and
 * slot 1 as the JoinPoint, then boxes the body's int through Conversions.intObject.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure3 extends AroundClosure {
    public ConfigShare$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigShare.getRepPrintTemplate_aroundBody2((ConfigShare) state[0], (JoinPoint) state[1]));
    }
}
