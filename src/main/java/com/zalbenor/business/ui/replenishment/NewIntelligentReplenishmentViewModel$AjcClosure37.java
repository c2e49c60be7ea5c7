/*
 * Holds the arguments of one intercepted batchAddOrReduceFavPrice call so that AspectJ around
 * advice can later run batchAddOrReduceFavPrice_aroundBody36.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure37 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure37(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The two boolean slots, 1 and 2, are unboxed in the order they were stored.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.batchAddOrReduceFavPrice_aroundBody36((NewIntelligentReplenishmentViewModel) state[0],
                Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
