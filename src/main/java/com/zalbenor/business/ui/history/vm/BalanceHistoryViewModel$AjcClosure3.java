/*
 * AspectJ around-closure through which AsyncAspect runs the body of nextHistoryList: run passes
 * the view model in state[0] and the join point in state[1] to nextHistoryList_aroundBody2.
 */
package com.zalbenor.business.ui.history.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceHistoryViewModel$AjcClosure3 extends AroundClosure {
  public BalanceHistoryViewModel$AjcClosure3(Object[] args) {
    super(args);
  }

  public java.lang.Object run(java.lang.Object[] args) {
    Object[] state = ((Object[]) (this.state));
    BalanceHistoryViewModel.nextHistoryList_aroundBody2((BalanceHistoryViewModel)state[0], ((JoinPoint)state[1]));
    return null;
  }
}
