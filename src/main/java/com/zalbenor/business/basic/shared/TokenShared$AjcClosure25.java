/*
 * Lets the prefs aspect run the setProfile body, which turns the captured profile into JSON, or an
 * empty string when it is null.
 */
package com.zalbenor.business.basic.shared;

import com.zalbenor.business.basic.model.machine.ProfileBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure25 extends AroundClosure {

    public TokenShared$AjcClosure25(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slots hold instance, profile and join point in the order setProfile packs
     * them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        ProfileBean entity = (ProfileBean) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setProfile_aroundBody24(shared, entity, thisJoinPoint);
    }
}
