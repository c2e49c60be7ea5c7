/*
 * When the advice proceeds, run gives setTempDefShopBody the instance, the ShopBean captured at
 * state[1] and the join point at state[2], and returns the bean.
 */
package com.frame.core.shared;

import com.frame.core.model.shop.ShopBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetTempDefShopClosure extends AroundClosure {
   public TokenShared$SetTempDefShopClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setTempDefShopBody((TokenShared)state[0], (ShopBean)state[1], (JoinPoint)state[2]);
   }
}
