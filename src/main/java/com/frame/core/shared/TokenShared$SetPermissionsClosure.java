/*
 * When the advice proceeds, run hands setPermissionsBody the instance, the ProfileBean from
 * state[1] and the join point from state[2], and returns the bean the body gives back.
 */
package com.frame.core.shared;

import com.frame.core.model.machine.ProfileBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetPermissionsClosure extends AroundClosure {
   public TokenShared$SetPermissionsClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setPermissionsBody((TokenShared)state[0], (ProfileBean)state[1], (JoinPoint)state[2]);
   }
}
