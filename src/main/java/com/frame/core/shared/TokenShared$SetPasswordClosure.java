/*
 * Closure for setPassword: the password string captured in state[1] goes, with the instance and
 * join point, to setPasswordBody when the advice proceeds.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetPasswordClosure extends AroundClosure {
   public TokenShared$SetPasswordClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setPasswordBody((TokenShared)state[0], (String)state[1], (JoinPoint)state[2]);
   }
}
