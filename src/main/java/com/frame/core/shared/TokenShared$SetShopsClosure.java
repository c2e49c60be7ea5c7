/*
 * Closure for setShops: run passes the captured instance, the raw List from state[1] and the join
 * point to setShopsBody; unchecked warnings are suppressed for that raw cast.
 */
package com.frame.core.shared;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetShopsClosure extends AroundClosure {
   public TokenShared$SetShopsClosure(Object[] args) {
      super(args);
   }

   @Override
   @SuppressWarnings("unchecked")
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setShopsBody((TokenShared)state[0], (List)state[1], (JoinPoint)state[2]);
   }
}
