/*
 * Holds the arguments of one intercepted swapData call so that AspectJ around advice can later run
 * swapData_aroundBody32.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure33 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure33(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 holds a boxed boolean, which Conversions turns back into a primitive.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.swapData_aroundBody32((NewIntelligentReplenishmentViewModel) state[0],
                Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
