/*
 * Runs a stored call later: the constructor keeps an argument array, and run ignores its own
 * arguments, unpacks a view model, an int and a join point from that array, calls
 * NSkuViewModel.checkVipSelect_aroundBody0 with them and returns null.
 */
package com.zalbenor.business.core;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CheckVipSelectClosure extends AroundClosure {
    public CheckVipSelectClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NSkuViewModel viewModel;
        viewModel = (NSkuViewModel) state[0];
        NSkuViewModel.checkVipSelect_aroundBody0(viewModel, Conversions.intValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
