/*
 * Proceeds into ConfigShared.autoPrintName_aroundBody18 for around advice, with the target in
 * state[0] and the join point in state[1].
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure19 extends AroundClosure {
    public ConfigShared$AjcClosure19(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The boolean result is boxed through Conversions.booleanObject so it can leave run as an
        // Object.
        return Conversions.booleanObject(ConfigShared.autoPrintName_aroundBody18((ConfigShared) state[0], (JoinPoint) state[1]));
    }
}
