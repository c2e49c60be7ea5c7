/*
 * AspectJ around closure for setCustomerDataTime: state holds four slots, the ConfigShare, an int,
 * a long and the JoinPoint, and run unboxes slots 1 and 2 before calling the body, returning its
 * result unboxed.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure53 extends AroundClosure {
    public ConfigShare$AjcClosure53(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.setCustomerDataTime_aroundBody52((ConfigShare) state[0], Conversions.intValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
    }
}
