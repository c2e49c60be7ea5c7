/*
 * run passes the instance, the expire-time string at state[1] and the join point at state[2] to
 * setExpireTimeBody; its own args are ignored.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetExpireTimeClosure extends AroundClosure {
   public TokenShared$SetExpireTimeClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setExpireTimeBody((TokenShared)state[0], (String)state[1], (JoinPoint)state[2]);
   }
}
