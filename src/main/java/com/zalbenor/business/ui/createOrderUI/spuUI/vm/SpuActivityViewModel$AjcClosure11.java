/*
 * Lets AspectJ around advice proceed into editNumEvent. run ignores its args, casts the captured
 * state to the view model, a String and the join point, then calls editNumEvent_aroundBody10 and
 * returns null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpuActivityViewModel$AjcClosure11 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure11(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.editNumEvent_aroundBody10((SpuActivityViewModel)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
