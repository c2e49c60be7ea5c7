/*
 * Holds the arguments of one intercepted searchSize call so that AspectJ around advice can later
 * run searchSize_aroundBody4.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.entity.dao.SkuEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure5 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Four slots: view model, SkuEntity, a boxed int unboxed by Conversions, then the
        // JoinPoint.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.searchSize_aroundBody4((NewIntelligentReplenishmentViewModel) state[0],
                (SkuEntity) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
