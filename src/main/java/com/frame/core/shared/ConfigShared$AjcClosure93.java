/*
 * Lets AspectJ around advice proceed into ConfigShared.setHistType_aroundBody92, using the call
 * state the closure was built with.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that invokes the original setHistType body.
 **/

public class ConfigShared$AjcClosure93 extends AroundClosure{
public ConfigShared$AjcClosure93 (Object[] args) { super(args); }
/**
 * Ignores args: state[0] is the ConfigShared target, state[1] the boxed int argument, state[2] the
 * JoinPoint; the int result is boxed back.
 */
public java.lang.Object run(Object[] args) {
  Object[] state = this.state;
  return Conversions.intObject(ConfigShared.setHistType_aroundBody92((ConfigShared)state[0],Conversions.intValue(state[1]),(JoinPoint)state[2]));
}
}
