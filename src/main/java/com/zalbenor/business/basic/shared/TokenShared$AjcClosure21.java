/*
 * Lets the prefs aspect run the setReadingProtocol body, using the instance, flag and join point
 * captured at call time.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TokenShared$AjcClosure21 extends AroundClosure {

    public TokenShared$AjcClosure21(Object[] state) {
        super(state);
    }

    /**
     * Slot 1 holds the flag boxed, so it is unboxed for the body; the boolean result is boxed
     * again because run must return an Object.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        boolean isRead = Conversions.booleanValue(state[1]);
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return Conversions.booleanObject(TokenShared.setReadingProtocol_aroundBody20(shared, isRead, thisJoinPoint));
    }
}
