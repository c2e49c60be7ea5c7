/*
 * Resumes the setSupplierGoodsDataTime body for around advice, converting the captured boxed
 * numbers back to the int and long it takes.
 */
package com.frame.core.shared;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigShared$AjcClosure33 extends AroundClosure {
   public ConfigShared$AjcClosure33(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State slots in order: target, boxed int, boxed long, JoinPoint; Conversions unboxes each
      // number before the call.
      return ConfigShared.setSupplierGoodsDataTime_aroundBody32((ConfigShared)state[0], Conversions.intValue(state[1]), Conversions.longValue(state[2]), (JoinPoint)state[3]);
   }
}
