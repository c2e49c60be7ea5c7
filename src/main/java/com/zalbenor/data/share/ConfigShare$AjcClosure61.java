/*
 * Lets an around advice proceed into ConfigShare.setLabelDataTime_aroundBody60: run reads the
 * array given to the constructor, unboxes slot 1 to int and slot 2 to long, and returns that
 * body's result.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShare$AjcClosure61 extends AroundClosure {
    public ConfigShare$AjcClosure61(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.setLabelDataTime_aroundBody60((ConfigShare) state[0], Conversions.intValue(state[1]), Conversions.longValue(state[2]), (JoinPoint) state[3]);
    }
}
