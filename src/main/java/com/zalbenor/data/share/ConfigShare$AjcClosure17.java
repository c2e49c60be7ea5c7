/*
 * AspectJ around closure for setQuickRemarks: run casts state slots 0 to 2 to ConfigShare, String
 * and JoinPoint in that order and passes the body's result straight back.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure17 extends AroundClosure {
    public ConfigShare$AjcClosure17(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.setQuickRemarks_aroundBody16((ConfigShare) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
