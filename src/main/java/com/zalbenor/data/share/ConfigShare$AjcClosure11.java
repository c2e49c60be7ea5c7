/*
 * AspectJ around closure for getQuickColors: run casts state slot 0 to ConfigShare and slot 1 to
 * JoinPoint, then returns the body's result as is, with no boxing.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure11 extends AroundClosure {
    public ConfigShare$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.getQuickColors_aroundBody10((ConfigShare) state[0], (JoinPoint) state[1]);
    }
}
