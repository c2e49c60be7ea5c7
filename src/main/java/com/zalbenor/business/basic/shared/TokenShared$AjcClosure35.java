/*
 * Lets the read aspect run the getShops body, using the instance and join point captured when
 * getShops was called.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure35 extends AroundClosure {

    public TokenShared$AjcClosure35(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slot 0 holds the instance and slot 1 the join point, as getShops packs them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        return TokenShared.getShops_aroundBody34(shared, thisJoinPoint);
    }
}
