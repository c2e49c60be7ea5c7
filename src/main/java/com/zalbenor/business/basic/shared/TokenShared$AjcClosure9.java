/*
 * Lets the prefs aspect run the setUsername body when it chooses, using the instance, user name
 * and join point captured at call time.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure9 extends AroundClosure {

    public TokenShared$AjcClosure9(Object[] state) {
        super(state);
    }

    /**
     * Ignores args and reads only the stored state, whose slot order must match the array
     * setUsername builds.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        String user = (String) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setUsername_aroundBody8(shared, user, thisJoinPoint);
    }
}
