/*
 * Lets the read aspect run the getPassword body, using the instance and join point captured when
 * getPassword was called.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure15 extends AroundClosure {

    public TokenShared$AjcClosure15(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slot 0 holds the instance and slot 1 the join point, as getPassword packs
     * them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        return TokenShared.getPassword_aroundBody14(shared, thisJoinPoint);
    }
}
