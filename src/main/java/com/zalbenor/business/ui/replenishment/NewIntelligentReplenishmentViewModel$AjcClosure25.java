/*
 * Holds the arguments of one intercepted updateGoodsItem call so that AspectJ around advice can
 * later run updateGoodsItem_aroundBody24.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.model.OpGoodsEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure25 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure25(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Six slots: view model, OpGoodsEntity, two ints, boolean, JoinPoint. Conversions unboxes
        // each primitive from its stored wrapper.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.updateGoodsItem_aroundBody24((NewIntelligentReplenishmentViewModel) state[0],
                (OpGoodsEntity) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]),
                Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
