/*
 * AspectJ around closure for setAutoPrintName: run ignores its argument, unboxes the boolean in
 * state slot 1, calls the body with slot 0's ConfigShare and slot 2's JoinPoint, and reboxes the
 * boolean returned.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure29 extends AroundClosure {
    public ConfigShare$AjcClosure29(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.setAutoPrintName_aroundBody28((ConfigShare) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]));
    }
}
