/*
 * Closure that SkuViewModel.searchItemNo passes to SingleAsyncAspect. Its run method reads the
 * model, the item number and the join point from state, then calls searchItemNoBody.
 */
package com.zalbenor.business.ui.createOrderUI.skuPage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("ALL")
public class SkuViewModel$AjcClosure3 extends AroundClosure { public SkuViewModel$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; SkuViewModel.searchItemNoBody((SkuViewModel)state[0], (String)state[1], (JoinPoint)state[2]);return null;}}
