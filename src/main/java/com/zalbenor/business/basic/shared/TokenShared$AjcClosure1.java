/*
 * Lets the prefs aspect run the setToken body when it chooses, using the instance, token and join
 * point captured at call time.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure1 extends AroundClosure {

    public TokenShared$AjcClosure1(Object[] state) {
        super(state);
    }

    /**
     * Ignores args and reads only the stored state, whose slot order must match the array setToken
     * builds.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        String token = (String) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setToken_aroundBody0(shared, token, thisJoinPoint);
    }
}
