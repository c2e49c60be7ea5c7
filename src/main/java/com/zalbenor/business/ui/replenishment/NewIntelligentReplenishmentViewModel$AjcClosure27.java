/*
 * Holds the arguments of one intercepted deleteGoodsItem call so that AspectJ around advice can
 * later run deleteGoodsItem_aroundBody26.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.model.OpGoodsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure27 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure27(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Five slots are read in order: view model, OpGoodsEntity, two boxed ints, then the
        // JoinPoint.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.deleteGoodsItem_aroundBody26((NewIntelligentReplenishmentViewModel) state[0],
                (OpGoodsEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]),
                (JoinPoint) state[4]);
        return null;
    }
}
