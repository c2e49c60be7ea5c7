/*
 * Runs a stored call later: the state array holds the view model at index 0 and a join point at
 * index 1, and run passes both to NSkuViewModel.swapSellOrRefundData_aroundBody2, ignoring its own
 * arguments and returning null.
 */
package com.zalbenor.business.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SwapSellOrRefundDataClosure extends AroundClosure {
    public SwapSellOrRefundDataClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NSkuViewModel viewModel;
        viewModel = (NSkuViewModel) state[0];
        NSkuViewModel.swapSellOrRefundData_aroundBody2(viewModel, (JoinPoint) state[1]);
        return null;
    }
}
