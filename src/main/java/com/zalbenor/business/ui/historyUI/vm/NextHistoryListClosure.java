/*
 * When AsyncAspect runs it, the closure calls nextHistoryListAroundBody with the view model and
 * join point held in its state array, then returns null.
 */
package com.zalbenor.business.ui.historyUI.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NextHistoryListClosure extends AroundClosure {
    
    public NextHistoryListClosure(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        BalanceHistViewModel.nextHistoryListAroundBody((BalanceHistViewModel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
