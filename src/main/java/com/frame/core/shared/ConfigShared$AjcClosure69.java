/*
 * Lets AspectJ around advice proceed into ConfigShared.setAutoDiscount_aroundBody68, using the
 * call state the closure was built with.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that invokes the original setAutoDiscount body.
 **/

public class ConfigShared$AjcClosure69 extends AroundClosure{
public ConfigShared$AjcClosure69 (Object[] args) { super(args); }
/**
 * Ignores args: state[0] is the target, state[1] the boxed boolean argument, state[2] the
 * JoinPoint; the boolean result is boxed back.
 */
public java.lang.Object run(Object[] args) {
  Object[] state = this.state;
  return Conversions.booleanObject(ConfigShared.setAutoDiscount_aroundBody68((ConfigShared)state[0],Conversions.booleanValue(state[1]),(JoinPoint)state[2]));
}
}
