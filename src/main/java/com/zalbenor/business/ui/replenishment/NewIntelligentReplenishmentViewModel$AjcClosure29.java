/*
 * Holds the arguments of one intercepted updateAllFavByDiscount call so that AspectJ around advice
 * can later run updateAllFavByDiscount_aroundBody28.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewIntelligentReplenishmentViewModel$AjcClosure29 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure29(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is cast to Integer, not unboxed, so the body receives the object as stored.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.updateAllFavByDiscount_aroundBody28((NewIntelligentReplenishmentViewModel) state[0],
                (Integer) state[1], (JoinPoint) state[2]);
        return null;
    }
}
