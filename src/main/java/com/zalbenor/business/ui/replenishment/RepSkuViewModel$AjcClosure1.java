/*
 * Implements an AspectJ around closure whose run unpacks the captured state (the view model at
 * index 0 and the join point at index 1) and invokes swapSellOrRefundData_aroundBody0, always
 * returning null.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepSkuViewModel$AjcClosure1 extends AroundClosure {
  public RepSkuViewModel$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    RepSkuViewModel.swapSellOrRefundData_aroundBody0((RepSkuViewModel) state[0], (JoinPoint) state[1]);
    return null;
  }
}
