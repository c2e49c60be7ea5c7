/*
 * Closure for setProfile: run casts state[1] to ProfileBean and calls setProfileBody with it, the
 * instance and the join point, ignoring run's args.
 */
package com.frame.core.shared;

import com.frame.core.model.machine.ProfileBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetProfileClosure extends AroundClosure {
   public TokenShared$SetProfileClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setProfileBody((TokenShared)state[0], (ProfileBean)state[1], (JoinPoint)state[2]);
   }
}
