/*
 * AspectJ around closure for setExportField03: run ignores its argument, unboxes the boolean in
 * state slot 1 and calls the body with slot 0's ConfigShare and slot 2's JoinPoint, then reboxes
 * the boolean result.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure105 extends AroundClosure {
    public ConfigShare$AjcClosure105(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.setExportField03_aroundBody104((ConfigShare) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]));
    }
}
