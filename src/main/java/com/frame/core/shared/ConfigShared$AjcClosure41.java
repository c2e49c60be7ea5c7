/*
 * Resumes the setYMPrint body for around advice, unboxing the captured flag and reboxing the
 * boolean result.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure41 extends AroundClosure {
   public ConfigShared$AjcClosure41(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State slots in order: target, boxed boolean argument, JoinPoint; run must return Object,
      // hence the boxing.
      return Conversions.booleanObject(ConfigShared.setYMPrint_aroundBody40((ConfigShared)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]));
   }
}
