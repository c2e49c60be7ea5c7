/*
 * When the advice proceeds, run calls getProfileMerchant2Body with the instance and join point
 * stored in state, ignoring the args array passed in.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetProfileMerchant2Closure extends AroundClosure {
   public TokenShared$GetProfileMerchant2Closure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getProfileMerchant2Body((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
