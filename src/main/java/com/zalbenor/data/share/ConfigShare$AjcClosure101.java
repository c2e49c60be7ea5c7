/*
 * AspectJ around closure for setExportField02: run ignores its argument, unpacks the ConfigShare,
 * a boolean and the JoinPoint from state slots 0 to 2, calls the body and boxes its boolean
 * result.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure101 extends AroundClosure {
    public ConfigShare$AjcClosure101(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.setExportField02_aroundBody100((ConfigShare) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]));
    }
}
