/*
 * Carries the instance and join point captured for getPermissions into getPermissionsBody when the
 * advice proceeds; run's own args are ignored.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$GetPermissionsClosure extends AroundClosure {
   public TokenShared$GetPermissionsClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.getPermissionsBody((TokenShared)state[0], (JoinPoint)state[1]);
   }
}
