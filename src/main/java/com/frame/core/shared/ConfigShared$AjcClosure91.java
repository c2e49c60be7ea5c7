/*
 * Lets AspectJ around advice proceed into ConfigShared.isAutoSupplierDiscount_aroundBody90, using
 * the call state the closure was built with.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure that invokes the original isAutoSupplierDiscount body.
 **/

public class ConfigShared$AjcClosure91 extends AroundClosure{
public ConfigShared$AjcClosure91 (Object[] args) { super(args); }
/**
 * Ignores args: state[0] is the ConfigShared target and state[1] the JoinPoint; the boolean result
 * is boxed so it can return as Object.
 */
public java.lang.Object run(Object[] args) {
  Object[] state = this.state;
  return Conversions.booleanObject(ConfigShared.isAutoSupplierDiscount_aroundBody90((ConfigShared)state[0],(JoinPoint)state[1]));
}
}
