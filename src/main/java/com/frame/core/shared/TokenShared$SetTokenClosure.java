/*
 * Closure for setToken: run forwards the instance, the token string from state[1] and the join
 * point to setTokenBody, which also caches the token in its field.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetTokenClosure extends AroundClosure {
   public TokenShared$SetTokenClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setTokenBody((TokenShared)state[0], (String)state[1], (JoinPoint)state[2]);
   }
}
