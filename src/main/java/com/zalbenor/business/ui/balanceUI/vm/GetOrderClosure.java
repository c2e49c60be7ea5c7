/*
 * Carries the arguments captured by BalanceViewModel.getOrder so SingleAsyncAspect can invoke
 * getOrderBody. run ignores its own args and reads the view model, boxed order id and join point
 * from state.
 */
package com.zalbenor.business.ui.balanceUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetOrderClosure extends AroundClosure {
        public GetOrderClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            BalanceViewModel.getOrderBody((BalanceViewModel) state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
            return null;
        }
    }
