/*
 * Holds the arguments of one intercepted addOpGoods call so that AspectJ around advice can later
 * run addOpGoods_aroundBody12.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure13 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure13(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Nine slots: view model, int, goods, two SkuEntity, boolean, two ints, JoinPoint.
        // Conversions unboxes the primitives, and a value of the wrong type at any index fails the
        // cast.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.addOpGoods_aroundBody12((NewIntelligentReplenishmentViewModel) state[0],
                Conversions.intValue(state[1]), (GoodsListBean.GoodsBean) state[2], (SkuEntity) state[3], (SkuEntity) state[4],
                Conversions.booleanValue(state[5]), Conversions.intValue(state[6]),
                Conversions.intValue(state[7]), (JoinPoint) state[8]);
        return null;
    }
}
