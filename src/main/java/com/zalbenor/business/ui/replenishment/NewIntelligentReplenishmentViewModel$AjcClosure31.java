/*
 * Holds the arguments of one intercepted updateAllFavByVipGrade call so that AspectJ around advice
 * can later run updateAllFavByVipGrade_aroundBody30.
 */
package com.zalbenor.business.ui.replenishment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewIntelligentReplenishmentViewModel$AjcClosure31 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure31(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 stays an Integer through a plain cast, with no unboxing.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.updateAllFavByVipGrade_aroundBody30((NewIntelligentReplenishmentViewModel) state[0],
                (Integer) state[1], (JoinPoint) state[2]);
        return null;
    }
}
