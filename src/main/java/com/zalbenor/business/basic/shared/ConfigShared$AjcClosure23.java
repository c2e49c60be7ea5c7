/*
 * Lets around advice proceed into ConfigShared.getVersion_aroundBody22, using the target in
 * state[0] and the join point in state[1], and returns the result unchanged.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure23 extends AroundClosure {
    public ConfigShared$AjcClosure23(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShared.getVersion_aroundBody22((ConfigShared) state[0], (JoinPoint) state[1]);
    }
}
