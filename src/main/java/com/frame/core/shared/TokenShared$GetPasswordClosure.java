/*
 * Closure for the password read: run returns getPasswordBody's result using the instance and join
 * point held in state, not the args passed to run.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetPasswordClosure extends AroundClosure {
   public TokenShared$GetPasswordClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getPasswordBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
