/*
 * Forwards the captured instance and join point to getWarehouseBody when the advice proceeds; the
 * args handed to run are not read.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetWarehouseClosure extends AroundClosure {
   public TokenShared$GetWarehouseClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getWarehouseBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
