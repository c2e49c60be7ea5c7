/*
 * AspectJ around closure for isExportField04: run ignores its argument, passes state slot 0 as the
 * ConfigShare and slot 1 as the JoinPoint, and boxes the boolean result for the Object return.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure111 extends AroundClosure {
    public ConfigShare$AjcClosure111(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.isExportField04_aroundBody110((ConfigShare) state[0], (JoinPoint) state[1]));
    }
}
