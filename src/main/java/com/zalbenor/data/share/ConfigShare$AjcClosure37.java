/*
 * AspectJ around closure for setDebug: run ignores its argument, reads the ConfigShare, a boolean
 * and the JoinPoint from state slots 0 to 2 in that order, and boxes the boolean the body returns.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure37 extends AroundClosure {
    public ConfigShare$AjcClosure37(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.setDebug_aroundBody36((ConfigShare) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]));
    }
}
