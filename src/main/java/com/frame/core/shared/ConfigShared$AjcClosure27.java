/*
 * Resumes the labelDataTime body for around advice and returns its result unchanged.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure27 extends AroundClosure {
   public ConfigShared$AjcClosure27(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State holds only the ConfigShared target and the JoinPoint.
      return ConfigShared.labelDataTime_aroundBody26((ConfigShared)state[0], (JoinPoint)state[1]);
   }
}
