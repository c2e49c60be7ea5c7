/*
 * Carries the view model and join point captured by BalanceViewModel.orderBalance so
 * SingleAsyncAspect can invoke orderBalanceBody. run reads both from state and ignores args.
 */
package com.zalbenor.business.ui.balanceUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderBalanceClosure extends AroundClosure {
        public OrderBalanceClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            BalanceViewModel.orderBalanceBody((BalanceViewModel) state[0], (JoinPoint) state[1]);
            return null;
        }
    }
