/*
 * AspectJ around closure for setNavHeight: run ignores its argument, reads the ConfigShare, an int
 * and the JoinPoint from state slots 0 to 2 in that order, and boxes the int the body returns.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure45 extends AroundClosure {
    public ConfigShare$AjcClosure45(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.intObject(ConfigShare.setNavHeight_aroundBody44((ConfigShare) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
