/*
 * Resumes the debug body for around advice and boxes its boolean result so it fits the Object
 * return type.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure11 extends AroundClosure {
   public ConfigShared$AjcClosure11(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State holds only the ConfigShared target and the JoinPoint.
      return Conversions.booleanObject(ConfigShared.debug_aroundBody10((ConfigShared)state[0], (JoinPoint)state[1]));
   }
}
