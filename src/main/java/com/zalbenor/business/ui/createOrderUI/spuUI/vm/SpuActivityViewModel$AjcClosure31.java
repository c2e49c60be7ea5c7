/*
 * Lets AspectJ around advice proceed into settle. run passes the captured view model and join
 * point from the state array to settle_aroundBody30 and returns null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpuActivityViewModel$AjcClosure31 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure31(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.settle_aroundBody30((SpuActivityViewModel)state[0], (JoinPoint)state[1]);
      return null;
   }
}
