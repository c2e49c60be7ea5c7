/*
 * Resumes the discountDataTimeMap body for around advice and returns its result unchanged.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure31 extends AroundClosure {
   public ConfigShared$AjcClosure31(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State holds only the ConfigShared target and the JoinPoint, since the body takes no
      // argument.
      return ConfigShared.discountDataTimeMap_aroundBody30((ConfigShared)state[0], (JoinPoint)state[1]);
   }
}
