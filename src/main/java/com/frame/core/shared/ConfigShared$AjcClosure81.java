/*
 * Lets AspectJ around advice proceed into ConfigShared.setThisMachineSn_aroundBody80, using the
 * call state the closure was built with.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that invokes the original setThisMachineSn body.
 **/

public class ConfigShared$AjcClosure81 extends AroundClosure{
public ConfigShared$AjcClosure81 (Object[] args) { super(args); }
/**
 * Ignores args; state[1] is cast straight to String and the result returns without any boxing
 * step.
 */
public java.lang.Object run(Object[] args) {
  Object[] state = this.state;
  return ConfigShared.setThisMachineSn_aroundBody80((ConfigShared)state[0],(java.lang.String)state[1],(JoinPoint)state[2]);
}
}
