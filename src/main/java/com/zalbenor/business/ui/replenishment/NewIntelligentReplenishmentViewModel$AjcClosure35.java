/*
 * Holds the arguments of one intercepted clearOrder call so that AspectJ around advice can later
 * run clearOrder_aroundBody34.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure35 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure35(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Three slots: view model, a boxed boolean unboxed by Conversions, then the JoinPoint.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.clearOrder_aroundBody34((NewIntelligentReplenishmentViewModel) state[0],
                Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
