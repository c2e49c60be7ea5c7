/*
 * run calls getUsernameBody with the instance from state[0] and the join point from state[1],
 * giving the advice the body's result.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetUsernameClosure extends AroundClosure {
   public TokenShared$GetUsernameClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getUsernameBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
