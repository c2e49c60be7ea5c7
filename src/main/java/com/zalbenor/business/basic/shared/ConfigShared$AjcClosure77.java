/*
 * An AspectJ around-closure for ConfigShared.setExportField03: run unpacks state as the instance,
 * the boolean argument and the JoinPoint, in that order, unboxes the argument, calls the body
 * method and boxes its boolean result.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure77 extends AroundClosure {
    public ConfigShared$AjcClosure77(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShared.setExportField03_aroundBody76((ConfigShared) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]));
    }
}
