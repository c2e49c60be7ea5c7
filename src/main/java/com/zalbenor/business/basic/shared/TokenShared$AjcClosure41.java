/*
 * Lets the read aspect run the getDefaultShopStr body, using the instance and join point captured
 * at call time.
 */
package com.zalbenor.business.basic.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure41 extends AroundClosure {

    public TokenShared$AjcClosure41(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slot 0 holds the instance and slot 1 the join point, as getDefaultShopStr
     * packs them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];
        return TokenShared.getDefaultShopStr_aroundBody40(shared, thisJoinPoint);
    }
}
