/*
 * Lets AspectJ around advice proceed into printDraft. run passes the captured view model and join
 * point from the state array to printDraft_aroundBody36 and returns null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpuActivityViewModel$AjcClosure37 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure37(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.printDraft_aroundBody36((SpuActivityViewModel)state[0], (JoinPoint)state[1]);
      return null;
   }
}
