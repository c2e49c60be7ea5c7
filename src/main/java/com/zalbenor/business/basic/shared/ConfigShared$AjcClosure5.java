/*
 * Proceeds into ConfigShared.setAutoShow_aroundBody4 for around advice, with the target, String
 * argument and join point held in the state array.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure5 extends AroundClosure {
    public ConfigShared$AjcClosure5(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The body's result is returned as is, with no conversion.
        return ConfigShared.setAutoShow_aroundBody4((ConfigShared) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
