/*
 * Resumes the setExportField04 body for around advice, unboxing the captured flag and reboxing the
 * boolean result.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure109 extends AroundClosure {
   public ConfigShared$AjcClosure109(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State slots in order: target, boxed boolean argument, JoinPoint; the result is boxed
      // because run returns Object.
      return Conversions.booleanObject(ConfigShared.setExportField04_aroundBody108((ConfigShared)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]));
   }
}
