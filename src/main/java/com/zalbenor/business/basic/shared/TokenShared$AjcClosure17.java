/*
 * Lets the prefs aspect run the setRememberPassword body, using the instance, flag and join point
 * captured at call time.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TokenShared$AjcClosure17 extends AroundClosure {

    public TokenShared$AjcClosure17(Object[] state) {
        super(state);
    }

    /**
     * The flag is stored boxed in slot 1, so it is unboxed for the body and the boolean result is
     * boxed again for the aspect.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        boolean flag = Conversions.booleanValue(state[1]);
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return Conversions.booleanObject(TokenShared.setRememberPassword_aroundBody16(shared, flag, thisJoinPoint));
    }
}
