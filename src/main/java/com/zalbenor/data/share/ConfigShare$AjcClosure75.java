/*
 * Lets an around advice proceed into ConfigShare.getConvenientText_aroundBody74, taking the target
 * ConfigShare from state slot 0 and the join point from slot 1.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure75 extends AroundClosure {
    public ConfigShare$AjcClosure75(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.getConvenientText_aroundBody74((ConfigShare) state[0], (JoinPoint) state[1]);
    }
}
