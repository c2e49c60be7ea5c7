/*
 * run forwards the instance and join point in state to isRememberPasswordBody and boxes the
 * primitive boolean it returns, since the advice works with Object results.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TokenShared$IsRememberPasswordClosure extends AroundClosure {
   public TokenShared$IsRememberPasswordClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(TokenShared.isRememberPasswordBody((TokenShared)state[0], (JoinPoint)state[1]));
   }
}
