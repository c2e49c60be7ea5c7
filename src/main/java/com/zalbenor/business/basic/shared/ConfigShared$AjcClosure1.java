/*
 * Lets around advice on ConfigShared proceed into setRepPrintTemplate_aroundBody0, using the
 * target, int argument and join point held in the state array.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure1 extends AroundClosure {
    public ConfigShared$AjcClosure1(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] holds a boxed int that Conversions.intValue unwraps for the call; the int
        // result is boxed again because run returns Object.
        return Conversions.intObject(ConfigShared.setRepPrintTemplate_aroundBody0((ConfigShared) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]));
    }
}
