/*
 * Lets the prefs aspect run the setDefaultShop body, which caches the captured shop, also stores
 * it as the temp shop and yields its JSON.
 */
package com.zalbenor.business.basic.shared;

import com.zalbenor.business.basic.model.shop.ShopBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure37 extends AroundClosure {

    public TokenShared$AjcClosure37(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slots hold instance, shop and join point in the order setDefaultShop packs
     * them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        ShopBean bean = (ShopBean) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setDefaultShop_aroundBody36(shared, bean, thisJoinPoint);
    }
}
