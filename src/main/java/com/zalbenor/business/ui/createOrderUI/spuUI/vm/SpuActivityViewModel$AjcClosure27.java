/*
 * Lets AspectJ around advice proceed into clearOrder. run unboxes the captured boolean at state
 * index 1 with Conversions, passes it with the view model and the join point to
 * clearOrder_aroundBody26, and returns null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpuActivityViewModel$AjcClosure27 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure27(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.clearOrder_aroundBody26((SpuActivityViewModel)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
