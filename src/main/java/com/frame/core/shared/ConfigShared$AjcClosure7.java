/*
 * Lets AspectJ around advice proceed into ConfigShared.autoScreen_aroundBody6, using the call
 * state the closure was built with.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that invokes the original autoScreen body.
 **/

public class ConfigShared$AjcClosure7 extends AroundClosure{
public ConfigShared$AjcClosure7 (Object[] args) { super(args); }
/**
 * Ignores args: state[0] is the ConfigShared target and state[1] the JoinPoint; the boolean result
 * is boxed for the Object return.
 */
public java.lang.Object run(Object[] args) {
  Object[] state = this.state;
  return Conversions.booleanObject(ConfigShared.autoScreen_aroundBody6((ConfigShared)state[0],(JoinPoint)state[1]));
}
}
