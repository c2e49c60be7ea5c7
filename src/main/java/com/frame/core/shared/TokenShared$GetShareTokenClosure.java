/*
 * Closure behind getShareToken: run unpacks state into the instance and join point and calls
 * getShareTokenBody, whose result the advice receives.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetShareTokenClosure extends AroundClosure {
   public TokenShared$GetShareTokenClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getShareTokenBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
