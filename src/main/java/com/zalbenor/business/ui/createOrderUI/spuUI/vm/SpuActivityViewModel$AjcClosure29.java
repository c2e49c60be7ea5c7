/*
 * Lets AspectJ around advice proceed into saveDraft. run passes the captured view model and join
 * point from the state array to saveDraft_aroundBody28 and returns null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpuActivityViewModel$AjcClosure29 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure29(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.saveDraft_aroundBody28((SpuActivityViewModel)state[0], (JoinPoint)state[1]);
      return null;
   }
}
