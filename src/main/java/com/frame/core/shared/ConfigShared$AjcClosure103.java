/*
 * Resumes the isExportField02 body for around advice and boxes its boolean result for the caller.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure103 extends AroundClosure {
   public ConfigShared$AjcClosure103(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State holds only the ConfigShared target and the JoinPoint, since the body takes no
      // argument.
      return Conversions.booleanObject(ConfigShared.isExportField02_aroundBody102((ConfigShared)state[0], (JoinPoint)state[1]));
   }
}
