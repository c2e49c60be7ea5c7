/*
 * Lets the read aspect run the isReadingProtocol body, using the instance and join point captured
 * at call time.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TokenShared$AjcClosure23 extends AroundClosure {

    public TokenShared$AjcClosure23(Object[] state) {
        super(state);
    }

    /**
     * The body returns a primitive boolean, which is boxed because run must return an Object to
     * the aspect.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        return Conversions.booleanObject(TokenShared.isReadingProtocol_aroundBody22(shared, thisJoinPoint));
    }
}
