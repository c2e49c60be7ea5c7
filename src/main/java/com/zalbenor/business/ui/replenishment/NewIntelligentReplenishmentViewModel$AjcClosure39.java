/*
 * Holds the arguments of one intercepted batchAddOrReduceFavQty call so that AspectJ around advice
 * can later run batchAddOrReduceFavQty_aroundBody38.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure39 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure39(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 and 2 are boxed booleans, and swapping them would swap the meaning of the two
        // flags.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.batchAddOrReduceFavQty_aroundBody38((NewIntelligentReplenishmentViewModel) state[0],
                Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
