/*
 * Lets the prefs aspect run the setProfileMerchant body, which turns the captured merchant profile
 * into JSON, or an empty string when it is null.
 */
package com.zalbenor.business.basic.shared;

import com.zalbenor.business.basic.model.machine.MerchantProfileBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure29 extends AroundClosure {

    public TokenShared$AjcClosure29(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slots hold instance, merchant profile and join point in the order
     * setProfileMerchant packs them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        MerchantProfileBean entity = (MerchantProfileBean) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setProfileMerchant_aroundBody28(shared, entity, thisJoinPoint);
    }
}
