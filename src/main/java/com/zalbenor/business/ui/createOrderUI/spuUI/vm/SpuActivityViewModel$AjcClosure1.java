/*
 * Lets AspectJ around advice proceed into checkVipSelect. run ignores its args and takes
 * everything from the captured state array, converting index 1 to an int with Conversions before
 * it calls checkVipSelect_aroundBody0 with the view model and the join point.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SpuActivityViewModel$AjcClosure1 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.checkVipSelect_aroundBody0((SpuActivityViewModel)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
      return null;
   }
}
