/*
 * AspectJ around closure for getVersion: run casts state slot 0 to ConfigShare and slot 1 to
 * JoinPoint and returns the body's result directly.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure35 extends AroundClosure {
    public ConfigShare$AjcClosure35(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.getVersion_aroundBody34((ConfigShare) state[0], (JoinPoint) state[1]);
    }
}
