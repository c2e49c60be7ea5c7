/*
 * Lets AspectJ around advice proceed into searchItemNo. run casts the captured state to the view
 * model, a String and the join point, calls searchItemNo_aroundBody4, and returns null.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpuActivityViewModel$AjcClosure5 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure5(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.searchItemNo_aroundBody4((SpuActivityViewModel)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
