/*
 * Wraps getExpireTiemBody for the around advice; run casts state[0] to the instance and state[1]
 * to the join point and ignores the args it receives.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetExpireTiemClosure extends AroundClosure {
   public TokenShared$GetExpireTiemClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getExpireTiemBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
