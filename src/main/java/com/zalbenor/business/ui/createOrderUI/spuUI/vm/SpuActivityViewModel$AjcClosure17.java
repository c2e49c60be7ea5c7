/*
 * Lets AspectJ around advice proceed into calcGoods. run passes the captured view model and join
 * point from the state array to calcGoods_aroundBody16 and returns null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpuActivityViewModel$AjcClosure17 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure17(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.calcGoods_aroundBody16((SpuActivityViewModel)state[0], (JoinPoint)state[1]);
      return null;
   }
}
