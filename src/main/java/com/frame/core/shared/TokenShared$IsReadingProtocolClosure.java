/*
 * Closure for isReadingProtocol: run calls isReadingProtocolBody with the captured instance and
 * join point, then boxes its boolean through Conversions.booleanObject because run must return an
 * Object.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TokenShared$IsReadingProtocolClosure extends AroundClosure {
   public TokenShared$IsReadingProtocolClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(TokenShared.isReadingProtocolBody((TokenShared)state[0], (JoinPoint)state[1]));
   }
}
