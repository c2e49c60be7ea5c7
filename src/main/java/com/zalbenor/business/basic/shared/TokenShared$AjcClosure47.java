/*
 * Lets the prefs aspect run the setPermissions body, which caches the captured profile and yields
 * its JSON, or an empty string for null.
 */
package com.zalbenor.business.basic.shared;

import com.zalbenor.business.basic.model.machine.ProfileBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure47 extends AroundClosure {

    public TokenShared$AjcClosure47(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slots hold instance, profile and join point in the order setPermissions packs
     * them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        ProfileBean entity = (ProfileBean) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setPermissions_aroundBody46(shared, entity, thisJoinPoint);
    }
}
