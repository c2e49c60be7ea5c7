/*
 * Lets AspectJ around advice proceed into ConfigShared.setPrintCount_aroundBody52, using the call
 * state the closure was built with.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that invokes the original setPrintCount body.
 **/

public class ConfigShared$AjcClosure53 extends AroundClosure{
public ConfigShared$AjcClosure53 (Object[] args) { super(args); }
/**
 * Ignores args: state[0] is the target, state[1] the boxed int argument, state[2] the JoinPoint;
 * the int result is boxed back.
 */
public java.lang.Object run(Object[] args) {
  Object[] state = this.state;
  return Conversions.intObject(ConfigShared.setPrintCount_aroundBody52((ConfigShared)state[0],Conversions.intValue(state[1]),(JoinPoint)state[2]));
}
}
