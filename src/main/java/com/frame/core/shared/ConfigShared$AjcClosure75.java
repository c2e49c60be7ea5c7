/*
 * Lets AspectJ around advice proceed into ConfigShared.getSellAmountValue_aroundBody74, using the
 * call state the closure was built with.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that invokes the original getSellAmountValue body.
 **/

public class ConfigShared$AjcClosure75 extends AroundClosure{
public ConfigShared$AjcClosure75 (Object[] args) { super(args); }
/**
 * Ignores args: state[0] is the ConfigShared target and state[1] the JoinPoint; the int result is
 * boxed so it can return as Object.
 */
public java.lang.Object run(Object[] args) {
  Object[] state = this.state;
  return Conversions.intObject(ConfigShared.getSellAmountValue_aroundBody74((ConfigShared)state[0],(JoinPoint)state[1]));
}
}
