/*
 * Proceeds into ConfigShared.setLabelDataTime_aroundBody48 for around advice, reading four slots:
 * target, int, long and join point.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure49 extends AroundClosure {
    public ConfigShared$AjcClosure49(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order must match the order the state array was filled in, or a cast or unwrap
        // here fails at runtime.
        return ConfigShared.setLabelDataTime_aroundBody48((ConfigShared) state[0], Conversions.intValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
    }
}
