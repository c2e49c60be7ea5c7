/*
 * Lets AspectJ around advice proceed into batchAddOrReduceFavQty. run unboxes the two captured
 * booleans at state indices 1 and 2 with Conversions and passes them, in that order, with the view
 * model and join point to batchAddOrReduceFavQty_aroundBody34.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpuActivityViewModel$AjcClosure35 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure35(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.batchAddOrReduceFavQty_aroundBody34((SpuActivityViewModel)state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
