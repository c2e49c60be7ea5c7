/*
 * AspectJ around closure for autoPrint: run ignores its argument, passes state slot 0 as the
 * ConfigShare and slot 1 as the JoinPoint, and boxes the boolean result.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure27 extends AroundClosure {
    public ConfigShare$AjcClosure27(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(ConfigShare.autoPrint_aroundBody26((ConfigShare) state[0], (JoinPoint) state[1]));
    }
}
