/*
 * Holds the arguments of one intercepted saveLocalDiscount call so that AspectJ around advice can
 * later run saveLocalDiscount_aroundBody40.
 */
package com.zalbenor.business.ui.replenishment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewIntelligentReplenishmentViewModel$AjcClosure41 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure41(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 is cast to a raw List, so its element type is not checked here.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.saveLocalDiscount_aroundBody40((NewIntelligentReplenishmentViewModel) state[0],
                (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
