/*
 * Closure for setReadingProtocol: state[1] holds the flag boxed, so run unboxes it with
 * Conversions.booleanValue for the body and boxes the body's boolean result again for the advice.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TokenShared$SetReadingProtocolClosure extends AroundClosure {
   public TokenShared$SetReadingProtocolClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(TokenShared.setReadingProtocolBody((TokenShared)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]));
   }
}
