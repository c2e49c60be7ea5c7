/*
 * Lets the prefs aspect run the setShops body, which turns the captured shop list into JSON, or an
 * empty string when it is null.
 */
package com.zalbenor.business.basic.shared;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure33 extends AroundClosure {

    public TokenShared$AjcClosure33(Object[] state) {
        super(state);
    }

    /**
     * The list comes out as a raw List, because the state array carries no element type.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        List entity = (List) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setShops_aroundBody32(shared, entity, thisJoinPoint);
    }
}
