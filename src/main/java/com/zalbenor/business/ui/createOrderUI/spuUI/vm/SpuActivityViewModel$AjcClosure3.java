/*
 * Lets AspectJ around advice proceed into getCustomerData. run passes the captured view model and
 * join point to getCustomerData_aroundBody2 and returns null, ignoring its args.
 */
package com.zalbenor.business.ui.createOrderUI.spuUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpuActivityViewModel$AjcClosure3 extends AroundClosure {
   public SpuActivityViewModel$AjcClosure3(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SpuActivityViewModel.getCustomerData_aroundBody2((SpuActivityViewModel)state[0], (JoinPoint)state[1]);
      return null;
   }
}
