/*
 * AspectJ around closure for getQuickSizes: run casts state slot 0 to ConfigShare and slot 1 to
 * JoinPoint and returns the body's result as is, without boxing.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure15 extends AroundClosure {
    public ConfigShare$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.getQuickSizes_aroundBody14((ConfigShare) state[0], (JoinPoint) state[1]);
    }
}
