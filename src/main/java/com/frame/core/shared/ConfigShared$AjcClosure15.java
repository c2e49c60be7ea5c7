/*
 * Resumes the canLog body for around advice and boxes its boolean result so it fits the Object
 * return type.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure15 extends AroundClosure {
   public ConfigShared$AjcClosure15(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State holds only the ConfigShared target and the JoinPoint.
      return Conversions.booleanObject(ConfigShared.canLog_aroundBody14((ConfigShared)state[0], (JoinPoint)state[1]));
   }
}
