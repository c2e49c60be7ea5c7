/*
 * AspectJ around closure for autoPrintName: state slot 0 must hold the ConfigShare and slot 1 the
 * JoinPoint, and run returns the body's boolean boxed for the Object return type.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure31 extends AroundClosure {
    public ConfigShare$AjcClosure31(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.autoPrintName_aroundBody30((ConfigShare) state[0], (JoinPoint) state[1]));
    }
}
