/*
 * Lets an around advice proceed into ConfigShare.setConvenientText_aroundBody72, casting state
 * slot 1 to String and passing the join point from slot 2.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure73 extends AroundClosure {
    public ConfigShare$AjcClosure73(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.setConvenientText_aroundBody72((ConfigShare) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
