/*
 * Resumes the setAutoShow body for around advice, handing on the state captured when this closure
 * was built.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfigShared$AjcClosure1 extends AroundClosure {
   public ConfigShared$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State slots in order: the ConfigShared target, the String argument, then the JoinPoint.
      return ConfigShared.setAutoShow_aroundBody0((ConfigShared)state[0], (String)state[1], (JoinPoint)state[2]);
   }
}
