/*
 * run hands setYMTokenBeanBody the instance, the YMTokenBean from state[1] and the join point from
 * state[2], returning the JSON or empty string it produces.
 */
package com.frame.core.shared;

import com.frame.core.model.ym.YMTokenBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TokenShared$SetYMTokenBeanClosure extends AroundClosure {
   public TokenShared$SetYMTokenBeanClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return TokenShared.setYMTokenBeanBody((TokenShared)state[0], (YMTokenBean)state[1], (JoinPoint)state[2]);
   }
}
