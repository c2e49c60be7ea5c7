/*
 * Closure behind getYMToken: run casts state[0] and state[1] to the instance and join point and
 * returns getYMTokenBody's result.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetYMTokenClosure extends AroundClosure {
   public TokenShared$GetYMTokenClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getYMTokenBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
