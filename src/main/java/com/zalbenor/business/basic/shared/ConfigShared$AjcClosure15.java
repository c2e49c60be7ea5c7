/*
 * Proceeds into ConfigShared.autoPrint_aroundBody14 for around advice, with the target in state[0]
 * and the join point in state[1].
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure15 extends AroundClosure {
    public ConfigShared$AjcClosure15(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean result is boxed via Conversions.booleanObject to fit run's Object return
        // type.
        return Conversions.booleanObject(ConfigShared.autoPrint_aroundBody14((ConfigShared) state[0], (JoinPoint) state[1]));
    }
}
