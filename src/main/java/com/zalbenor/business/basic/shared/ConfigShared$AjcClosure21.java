/*
 * Proceeds into ConfigShared.setVersion_aroundBody20 for around advice, with the target, String
 * argument and join point held in the state array.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure21 extends AroundClosure {
    public ConfigShared$AjcClosure21(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // If state[1] holds anything other than a String or null, this cast throws
        // ClassCastException.
        return ConfigShared.setVersion_aroundBody20((ConfigShared) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
