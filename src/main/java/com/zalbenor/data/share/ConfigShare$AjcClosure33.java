/*
 * AspectJ around closure for setVersion: run casts state slots 0 to 2 to ConfigShare, String and
 * JoinPoint and returns the body's result unchanged, with no boxing.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure33 extends AroundClosure {
    public ConfigShare$AjcClosure33(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.setVersion_aroundBody32((ConfigShare) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
