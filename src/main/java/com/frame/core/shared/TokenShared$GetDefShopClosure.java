/*
 * Lets the around advice reach getDefShopBody: run ignores its args and passes the captured
 * instance (state[0]) and join point (state[1]) to that body.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetDefShopClosure extends AroundClosure {
   public TokenShared$GetDefShopClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getDefShopBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
