/*
 * AspectJ around closure for isExportField03: state slot 0 must hold the ConfigShare and slot 1
 * the JoinPoint, and run returns the body's boolean boxed through Conversions.booleanObject.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure107 extends AroundClosure {
    public ConfigShare$AjcClosure107(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.isExportField03_aroundBody106((ConfigShare) state[0], (JoinPoint) state[1]));
    }
}
