/*
 * Holds the arguments of one intercepted editNumEvent call so that AspectJ around advice can later
 * run editNumEvent_aroundBody10.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewIntelligentReplenishmentViewModel$AjcClosure11 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure11(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are read in fixed order, view model, String, then JoinPoint, so they must match
        // how the array was filled.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.editNumEvent_aroundBody10((NewIntelligentReplenishmentViewModel) state[0],
                (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
