/*
 * Runs getProfileBody on behalf of the advice, taking the TokenShared instance from state[0] and
 * the join point from state[1].
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetProfileClosure extends AroundClosure {
   public TokenShared$GetProfileClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getProfileBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
