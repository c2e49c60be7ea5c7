/*
 * Lets AspectJ around advice proceed into ConfigShared.getThisMachineSn_aroundBody82, using the
 * call state the closure was built with.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that invokes the original getThisMachineSn body.
 **/

public class ConfigShared$AjcClosure83 extends AroundClosure{
public ConfigShared$AjcClosure83 (Object[] args) { super(args); }
/**
 * Ignores args; state[0] is the target, state[1] the JoinPoint, and the result returns unboxed.
 */
public java.lang.Object run(Object[] args) {
  Object[] state = this.state;
  return ConfigShared.getThisMachineSn_aroundBody82((ConfigShared)state[0],(JoinPoint)state[1]);
}
}
