/*
 * Lets the prefs aspect run the setTempDefShop body, which turns the captured shop into JSON, or
 * an empty string when it is null.
 */
package com.zalbenor.business.basic.shared;

import com.zalbenor.business.basic.model.shop.ShopBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure43 extends AroundClosure {

    public TokenShared$AjcClosure43(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slots hold instance, shop and join point in the order setTempDefShop packs
     * them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        ShopBean bean = (ShopBean) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setTempDefShop_aroundBody42(shared, bean, thisJoinPoint);
    }
}
