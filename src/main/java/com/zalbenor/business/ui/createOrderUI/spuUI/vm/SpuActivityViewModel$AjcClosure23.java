/*
 * Lets AspectJ around advice proceed into updateAllFavByDiscount. The two Integer slots are cast
 * as boxed Integer values instead of going through Conversions, then passed with the view model
 * and join point to updateAllFavByDiscount_aroundBody22.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpuActivityViewModel$AjcClosure23 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure23(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.updateAllFavByDiscount_aroundBody22((SpuActivityViewModel)state[0], (Integer)state[1], (Integer)state[2], (JoinPoint)state[3]);
      return null;
   }
}
