/*
 * Holds the arguments of the five-argument addOpGoods call so that AspectJ around advice can later
 * run addOpGoods_aroundBody14.
 */
package com.zalbenor.business.ui.replenishment;

import com.zalbenor.data.entity.dao.SkuEntity;
import com.zalbenor.data.model.GoodsListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NewIntelligentReplenishmentViewModel$AjcClosure15 extends AroundClosure {
    public NewIntelligentReplenishmentViewModel$AjcClosure15(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Six slots: view model, goods, two SkuEntity, a boxed boolean unboxed by Conversions,
        // then the JoinPoint.
        Object[] state = this.state;
        NewIntelligentReplenishmentViewModel.addOpGoods_aroundBody14((NewIntelligentReplenishmentViewModel) state[0],
                (GoodsListBean.GoodsBean) state[1], (SkuEntity) state[2], (SkuEntity) state[3],
                Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
