/*
 * Lets an around advice proceed into ConfigShare.setQuickColors_aroundBody8, casting state slot 1
 * to String and passing the join point from slot 2.
 */
package com.zalbenor.data.share;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShare$AjcClosure9 extends AroundClosure {
    public ConfigShare$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return ConfigShare.setQuickColors_aroundBody8((ConfigShare) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
