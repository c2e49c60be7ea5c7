/*
 * Resumes the goodsDataTime body for around advice and returns its result unchanged.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure23 extends AroundClosure {
   public ConfigShared$AjcClosure23(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State holds only the ConfigShared target and the JoinPoint.
      return ConfigShared.goodsDataTime_aroundBody22((ConfigShared)state[0], (JoinPoint)state[1]);
   }
}
