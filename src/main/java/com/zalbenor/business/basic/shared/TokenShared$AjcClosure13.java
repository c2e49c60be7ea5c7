/*
 * Lets the prefs aspect run the setPassword body when it chooses, using the instance, password and
 * join point captured at call time.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure13 extends AroundClosure {

    public TokenShared$AjcClosure13(Object[] state) {
        super(state);
    }

    /**
     * Ignores args and reads only the stored state, whose slot order must match the array
     * setPassword builds.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        String password = (String) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setPassword_aroundBody12(shared, password, thisJoinPoint);
    }
}
