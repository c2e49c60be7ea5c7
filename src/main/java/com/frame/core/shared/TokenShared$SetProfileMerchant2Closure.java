/*
 * run calls setProfileMerchant2Body with the instance, the MerchantProfileBean at state[1] and the
 * join point at state[2], returning the JSON string the body builds.
 */
package com.frame.core.shared;

import com.frame.core.model.machine.MerchantProfileBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetProfileMerchant2Closure extends AroundClosure {
   public TokenShared$SetProfileMerchant2Closure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setProfileMerchant2Body((TokenShared)state[0], (MerchantProfileBean)state[1], (JoinPoint)state[2]);
   }
}
