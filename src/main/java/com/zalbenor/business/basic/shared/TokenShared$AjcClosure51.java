/*
 * Lets the prefs aspect run the setWarehouse body, which caches the captured warehouse and yields
 * its JSON, or an empty string when it is null.
 */
package com.zalbenor.business.basic.shared;

import com.zalbenor.business.basic.model.shop.ShopWarehouseBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$AjcClosure51 extends AroundClosure {

    public TokenShared$AjcClosure51(Object[] state) {
        super(state);
    }

    /**
     * Ignores args; slots hold instance, warehouse and join point in the order setWarehouse packs
     * them.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        TokenShared shared = (TokenShared) state[0];
        ShopWarehouseBean entity = (ShopWarehouseBean) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        return TokenShared.setWarehouse_aroundBody50(shared, entity, thisJoinPoint);
    }
}
