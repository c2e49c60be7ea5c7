/*
 * run calls setUsernameBody with the instance, the user string at state[1] and the join point at
 * state[2]; the args passed to run are unused.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetUsernameClosure extends AroundClosure {
   public TokenShared$SetUsernameClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setUsernameBody((TokenShared)state[0], (String)state[1], (JoinPoint)state[2]);
   }
}
