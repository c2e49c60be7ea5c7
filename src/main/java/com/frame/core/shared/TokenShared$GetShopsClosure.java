/*
 * Lets the advice proceed into getShopsBody, passing the instance at state[0] and the join point
 * at state[1]; the args given to run go unused.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetShopsClosure extends AroundClosure {
   public TokenShared$GetShopsClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getShopsBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
