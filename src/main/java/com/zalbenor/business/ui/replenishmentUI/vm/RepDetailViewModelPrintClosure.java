/*
 * Adapts AspectJ's around-closure for print2: run takes the view model and join point from slots 0
 * and 1 of state, calls printBody and returns null.
 */
package com.zalbenor.business.ui.replenishmentUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepDetailViewModelPrintClosure extends AroundClosure {
    public RepDetailViewModelPrintClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepDetailViewModel viewModel = (RepDetailViewModel) state[0];
        JoinPoint point = (JoinPoint) state[1];
        RepDetailViewModel.printBody(viewModel, point);
        return null;
    }
}
