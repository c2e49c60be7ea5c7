/*
 * Lets the read aspect run the getUsername body, using the instance and join point captured when
 * getUsername was called.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure11 extends AroundClosure {

    public TokenShared$AjcClosure11(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slot 0 holds the instance and slot 1 the join point, as getUsername packs
     * them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        return TokenShared.getUsername_aroundBody10(shared, thisJoinPoint);
    }
}
