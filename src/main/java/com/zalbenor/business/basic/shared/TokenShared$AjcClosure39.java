/*
 * Lets the prefs aspect run the updateDefShop body, which caches the captured shop, merges it into
 * the shop list and yields its JSON.
 */
package com.zalbenor.business.basic.shared;

import com.zalbenor.business.basic.model.shop.ShopBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure39 extends AroundClosure {

    public TokenShared$AjcClosure39(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slots hold instance, shop and join point in the order updateDefShop packs
     * them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        ShopBean bean = (ShopBean) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.updateDefShop_aroundBody38(shared, bean, thisJoinPoint);
    }
}
