/*
 * Closure for setDefaultShop: run unpacks the instance, the ShopBean argument and the join point
 * from state slots 0 to 2 and returns setDefaultShopBody's result.
 */
package com.frame.core.shared;

import com.frame.core.model.shop.ShopBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetDefaultShopClosure extends AroundClosure {
   public TokenShared$SetDefaultShopClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setDefaultShopBody((TokenShared)state[0], (ShopBean)state[1], (JoinPoint)state[2]);
   }
}
