/*
 * AspectJ around closure for setQuickSizes: run casts state slots 0 to 2 to ConfigShare, String
 * and JoinPoint and returns the body's result unchanged, so a wrongly typed slot throws
 * ClassCastException.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure13 extends AroundClosure {
    public ConfigShare$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.setQuickSizes_aroundBody12((ConfigShare) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
