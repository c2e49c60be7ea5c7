/*
 * run unboxes the remember flag held in state[1], calls setRememberPasswordBody with it, the
 * instance and the join point, and boxes the boolean result as an Object.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TokenShared$SetRememberPasswordClosure extends AroundClosure {
   public TokenShared$SetRememberPasswordClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(TokenShared.setRememberPasswordBody((TokenShared)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]));
   }
}
