/*
 * AspectJ around closure for setExportField06: run ignores its argument, reads the ConfigShare, a
 * boolean and the JoinPoint from state slots 0 to 2 in that order, and boxes the boolean the body
 * returns.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure117 extends AroundClosure {
    public ConfigShare$AjcClosure117(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.setExportField06_aroundBody116((ConfigShare) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]));
    }
}
