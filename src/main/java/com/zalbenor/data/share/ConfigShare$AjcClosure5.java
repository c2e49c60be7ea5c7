/*
 * AspectJ around closure for setAutoShow: run casts state slots 0 to 2 to ConfigShare, String and
 * JoinPoint in that order and returns the body's result unchanged.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure5 extends AroundClosure {
    public ConfigShare$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.setAutoShow_aroundBody4((ConfigShare) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
