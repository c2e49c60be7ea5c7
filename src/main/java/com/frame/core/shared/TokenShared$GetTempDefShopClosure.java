/*
 * Closure for the temporary default shop read: run forwards the captured instance and join point
 * to getTempDefShopBody and returns its result unchanged.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetTempDefShopClosure extends AroundClosure {
   public TokenShared$GetTempDefShopClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getTempDefShopBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
