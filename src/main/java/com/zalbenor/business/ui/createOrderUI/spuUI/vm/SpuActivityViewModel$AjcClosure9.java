/*
 * Lets AspectJ around advice proceed into batchEditPriceEvent. run casts the captured state to the
 * view model, a String and the join point, calls batchEditPriceEvent_aroundBody8, and returns
 * null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpuActivityViewModel$AjcClosure9 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure9(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.batchEditPriceEvent_aroundBody8((SpuActivityViewModel)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
