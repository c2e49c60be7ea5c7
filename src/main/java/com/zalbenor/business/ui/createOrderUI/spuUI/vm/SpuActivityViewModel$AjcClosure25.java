/*
 * Lets AspectJ around advice proceed into swapData. run unboxes the captured boolean at state
 * index 1 with Conversions, passes it with the view model and the join point to
 * swapData_aroundBody24, and returns null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpuActivityViewModel$AjcClosure25 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure25(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.swapData_aroundBody24((SpuActivityViewModel)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
