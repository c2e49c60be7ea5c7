/*
 * Lets the prefs aspect run the setExpireTime body when it chooses, using the instance, expiry
 * text and join point captured at call time.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure5 extends AroundClosure {

    public TokenShared$AjcClosure5(Object[] state) {
        super(state);
    }

    /**
     * Ignores args and reads only the stored state, whose slot order must match the array
     * setExpireTime builds.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        String expire = (String) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setExpireTime_aroundBody4(shared, expire, thisJoinPoint);
    }
}
