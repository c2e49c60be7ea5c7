/*
 * Closure for updateDefShop: run passes the instance, the ShopBean at state[1] and the join point
 * at state[2] to updateDefShopBody and returns the shop it yields.
 */
package com.frame.core.shared;

import com.frame.core.model.shop.ShopBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$UpdateDefShopClosure extends AroundClosure {
   public TokenShared$UpdateDefShopClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.updateDefShopBody((TokenShared)state[0], (ShopBean)state[1], (JoinPoint)state[2]);
   }
}
