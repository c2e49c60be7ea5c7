/*
 * Closure that SkuViewModel.searchCode passes to SingleAsyncAspect.doSingleAsyncMethod. Its run
 * method reads the state array in the order searchCode packed it, unboxes the shop and warehouse
 * ids, and calls searchCodeBody.
 */
package com.zalbenor.business.ui.createOrderUI.skuPage;

import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("ALL")
public class SkuViewModel$AjcClosure1 extends AroundClosure { public SkuViewModel$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; SkuViewModel.searchCodeBody((SkuViewModel)state[0], (List)state[1], (Set)state[2], org.aspectj.runtime.internal.Conversions.intValue(state[3]), org.aspectj.runtime.internal.Conversions.intValue(state[4]), (JoinPoint)state[5]);return null;}}
