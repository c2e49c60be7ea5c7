/*
 * AspectJ around closure for customerDataTime: run casts state slot 0 to ConfigShare and slot 1 to
 * JoinPoint and returns the body's result as is.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure55 extends AroundClosure {
    public ConfigShare$AjcClosure55(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.customerDataTime_aroundBody54((ConfigShare) state[0], (JoinPoint) state[1]);
    }
}
